package com.solnotor.mywellness.sdk.android.challenges.model

/**
 * The challenge summaries the user service lists (challenge/Summaries) are the categories the
 * personal records are listed under: the records screen reads them as [Category].
 */
typealias ChallengeSummary = Category
