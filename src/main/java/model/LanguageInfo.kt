package model

/** A language the profile can choose, as the user service lists them. */
data class LanguageInfo(val id: Int, val name: String)
