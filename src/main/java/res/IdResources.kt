package res

/** The view ids the sign-in screens look up by name. */
object IdResources {
    val fragment_container = R.id.fragment_container
    val image_background = R.id.image_background
    val image_toolbar_back = R.id.image_toolbar_back
    val text_toolbar_title = R.id.text_toolbar_title
    val text_toolbar_subtitle = R.id.text_toolbar_subtitle
    val value_text = R.id.value_text
}
