package com.solnotor.mywellness.sdk.android.training.model

/** What My Movement's training programs tile shows: the user's current program (its training plan). */
typealias TrainingProgramList = TrainingProgram
