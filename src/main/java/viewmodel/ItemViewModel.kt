package viewmodel

/**
 * The view model an image-and-text row is bound to (ImageTextBinding2's viewModel variable); the
 * row reads none of its members.
 */
interface ItemViewModel
