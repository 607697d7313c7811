package res

/** The layouts the sign-in screens inflate by name. */
object LayoutResources {
    val dialog_item = R.layout.dialog_item
}
