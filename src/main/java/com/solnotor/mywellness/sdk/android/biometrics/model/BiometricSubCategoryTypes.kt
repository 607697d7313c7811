/*
 * Subcategory kinds matched by name; _Undefined is the only constant.
 */
package com.solnotor.mywellness.sdk.android.biometrics.model

enum class BiometricSubCategoryTypes {
    _Undefined
}
