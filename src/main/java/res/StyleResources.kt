package res

/** The dialog themes of the sign-in screens. */
object StyleResources {
    val error_dialog_theme = R.style.Theme_Modal
    val AlertDialogTheme = R.style.Theme_Modal
}
