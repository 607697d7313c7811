package com.solnotor.mywellness.v2.data.user.local.model

/** What a member's written feedback is about. */
enum class UserFeedbackTopic { Workout, Results, ClassBooking, OutdoorTracking, Other }
