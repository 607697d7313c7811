package entities

/** A time zone the profile can choose (mapped by toTimeZone); offset in minutes. */
data class TimeZoneInfo(val id: Int, val name: String, val displayName: String, val offset: Int)
