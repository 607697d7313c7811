package styling

/** The theme attributes the themed text fields take their default style from. */
object DefaultStyles {
    @JvmField val editTextStyle: Int = androidx.appcompat.R.attr.editTextStyle
    @JvmField val textInputLayoutStyle: Int = com.google.android.material.R.attr.textInputStyle
}
