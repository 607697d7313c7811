package com.solnotor.mywellness.fragment

/**
 * The common two-button dialog. Its layout's binding (CommonDialogFragmentBinding) shows the
 * dialog's Params: the title, the message and the two button texts (without a cancel text the
 * cancel button is hidden).
 */
class CommonDialogFragment {

    class Params(
        val title: String?,
        val message: String?,
        val confirmText: String?,
        val cancelText: String?
    )
}
