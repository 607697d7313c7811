package com.solnotor.mywellness.sdk.android.core.model

/**
 * The member profile notifications read; passed on without reading its fields.
 */
class MemberProfile
