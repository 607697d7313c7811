package res

/** The switches of the sign-in screens' look. */
object BooleanResources {
    val apply_primary_theme = R.bool.apply_primary_theme
    val skip_primary_theme = R.bool.skip_primary_theme
    val show_button_icons = R.bool.show_button_icons
    val hide_primary_button_icon = R.bool.hide_primary_button_icon
    val hide_secondary_button_icon = R.bool.hide_secondary_button_icon
}
