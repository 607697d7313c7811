package autoclear

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnotor.mywellness.sdk.android.login.ui.features.shared.AutoClearedValueFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

/**
 * A property of this fragment's view: set it once the view exists (onCreateView/onViewCreated);
 * it is cleared when the view is destroyed.
 */
fun <T> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T?> = ViewLifecycleValue(this)

private class ViewLifecycleValue<T>(fragment: Fragment) : ReadWriteProperty<Fragment, T?> {

    private var value: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    value = null
                }
            })
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
