package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * The body of a new group conversation. No caller in the tree builds one yet, so it carries no
 * fields.
 */
class NewConversation
