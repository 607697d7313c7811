package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * One entry of the unread-message count list. No caller in the tree reads its fields.
 */
class UnreadMessage
