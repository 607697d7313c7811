package res

/** The paddings of the help link in the sign-in screens' photo dialogs. */
object DimenResources {
    val linkPaddingHorizontal = R.dimen.auth_link_padding_horizontal
    val linkPaddingTop = R.dimen.auth_link_padding_top
    val wmwl_padding_horizontal = R.dimen.auth_link_padding_horizontal
    val wmwl_padding_top = R.dimen.auth_link_padding_top
}
