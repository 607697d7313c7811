package res

/** The icons of the sign-in screens. */
object IconResources {
    val CHECKED = R.drawable.ic_checkmark_filled
    val icon_checkmark_black = R.drawable.ic_checkmark
}
