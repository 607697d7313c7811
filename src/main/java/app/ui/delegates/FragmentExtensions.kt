/*
 * Builds an AutoClearedValueFragment of type T by passing the receiver fragment to its
 * constructor.
 */
package app.ui.delegates

import androidx.fragment.app.Fragment
import com.solnotor.mywellness.sdk.android.login.ui.features.shared.AutoClearedValueFragment

fun <T> Fragment.toAutoClearedFragment() =
    AutoClearedValueFragment<T>(this)
