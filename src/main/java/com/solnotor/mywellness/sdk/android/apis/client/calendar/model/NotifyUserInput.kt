package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

/**
 * Used by the calendar service calls only; no caller in the tree reads or sets its fields.
 */
class NotifyUserInput
