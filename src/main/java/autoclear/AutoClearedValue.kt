package autoclear

import androidx.fragment.app.Fragment
import com.solnotor.mywellness.sdk.android.login.ui.features.shared.AutoClearedValueFragment
import kotlin.properties.ReadWriteProperty

/**
 * A fragment property that is cleared when the fragment is destroyed (AutoClearedValueFragment).
 */
class AutoClearedValue<T>(fragment: Fragment) : ReadWriteProperty<Fragment, T> by AutoClearedValueFragment<T>(fragment) {

    companion object {
        fun <T> autoCleared(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)

        fun <T> of(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)

        fun <T> create(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)
    }
}

/** A property of this fragment that is cleared when the fragment is destroyed. */
fun <T> Fragment.autoCleared(): AutoClearedValueFragment<T> = AutoClearedValueFragment(this)

@JvmName("autoClearedFor")
fun <T> autoCleared(fragment: Fragment): AutoClearedValueFragment<T> = AutoClearedValueFragment(fragment)

fun <T> autoClearedValue(fragment: Fragment): AutoClearedValueFragment<T> = AutoClearedValueFragment(fragment)
