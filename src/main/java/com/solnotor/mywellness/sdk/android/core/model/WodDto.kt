package com.solnotor.mywellness.sdk.android.core.model

/**
 * A workout of the day; mapped by the app's own functions.
 */
class WodDto
