package res

/** The colours of the sign-in screens. */
object ColorResources {
    val primary = R.color.auth_primary
    val primaryDark = R.color.auth_primary_dark
    val on_primary = R.color.auth_on_primary
    val continue_icon = R.color.auth_continue_icon
    val status_bar_background = R.color.auth_status_bar_background
    val helperText = R.color.auth_helper_text
    val toolbar = R.color.auth_primary
    val wmwl_color_primary = R.color.auth_primary
    val wmwl_color_accent = R.color.accent_colour
    val wmwl_color_toolbar = R.color.auth_primary
}
