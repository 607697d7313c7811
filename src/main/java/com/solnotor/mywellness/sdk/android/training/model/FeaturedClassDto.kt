package com.solnotor.mywellness.sdk.android.training.model

/**
 * A featured class of the facility; mapped by the app's own functions.
 */
class FeaturedClassDto
