package com.solnotor.mywellness.sdk.android.challenges.model

/** A challenge the user took part in that has ended, as the user's closed challenges list it. */
typealias UserClosedChallenge = ClosedChallenge
