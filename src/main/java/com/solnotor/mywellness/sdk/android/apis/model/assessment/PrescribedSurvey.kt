package com.solnotor.mywellness.sdk.android.apis.model.assessment

/**
 * The answer of the prescribed-survey check; no caller in the tree reads its fields.
 */
class PrescribedSurvey
