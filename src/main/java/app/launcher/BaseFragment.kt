/*
 * Fragment base that takes an optional layout id and installs SplitCompat on attach, so split
 * module resources resolve.
 */
package app.launcher

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitcompat.SplitCompat

open class BaseFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SplitCompat.install(context)
    }
}
