package com.solnotor.mywellness.challengenew.widget

/** The screen a challenge's standings views are shown in. */
interface TeamChallengeListener
