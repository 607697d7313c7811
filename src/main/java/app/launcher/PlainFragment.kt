/*
 * Fragment base that installs SplitCompat on attach so split module code and resources resolve.
 */
package app.launcher

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitcompat.SplitCompat

open class PlainFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SplitCompat.install(context)
    }
}
