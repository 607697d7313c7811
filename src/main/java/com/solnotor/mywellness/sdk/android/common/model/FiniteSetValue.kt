package com.solnotor.mywellness.sdk.android.common.model

/**
 * One allowed value of a biometric with a finite set of values; callers pass the list on without reading its fields.
 */
class FiniteSetValue
