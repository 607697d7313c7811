package com.solnotor.mywellness.sdk.android.core.model

/**
 * A linked account of the user; the welcome screen passes the list on.
 */
class AccountModel
