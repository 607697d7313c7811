package com.solnotor.mywellness.v2.data.user.local.model

/** The member's thumbs down or up on a part of the app, as the rating screen records it. */
enum class UserRating(val value: Int) { Negative(-1), Positive(1) }
