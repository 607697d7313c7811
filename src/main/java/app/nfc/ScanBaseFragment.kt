package app.nfc

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import resource.ResultCallback

/**
 * Base of the scan screen's fragments: they share the hosting activity's [ScanViewModel], and the
 * signed-in user's profile, loaded through it when the fragment is attached.
 */
abstract class ScanBaseFragment : Fragment() {

    private var profile: UserProfile? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        scanViewModel()?.loadUserProfile(context)?.observe(this, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                profile = data
            }
        })
    }

    /** The hosting activity's scan view model; null while not attached. */
    protected fun scanViewModel(): ScanViewModel? {
        val activity = activity ?: return null
        return ViewModelProvider(activity).get(ScanViewModel::class.java)
    }

    /** The user's profile once loaded; null before that or when loading failed. */
    protected fun userProfile(): UserProfile? = profile
}
