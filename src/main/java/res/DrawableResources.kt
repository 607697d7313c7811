package res

/** The drawables of the sign-in screens. */
object DrawableResources {
    val background_b = R.drawable.auth_background_b
    val background_c = R.drawable.auth_background_c
    val ic_continue_arrow = R.drawable.ic_continue_arrow
    val ic_primary_button = R.drawable.ic_primary_button
    val ic_secondary_button = R.drawable.ic_secondary_button
    val wmwl_profile_placeholder = R.drawable.ic_placeholder_user_profile
}
