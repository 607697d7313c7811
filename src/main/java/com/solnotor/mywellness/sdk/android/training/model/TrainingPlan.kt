package com.solnotor.mywellness.sdk.android.training.model

/** The user's training plan at a facility: the program the user follows, with its workouts. */
typealias TrainingPlan = TrainingProgram
