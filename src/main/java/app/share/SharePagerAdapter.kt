package app.share

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The share sheet's pages, each a [SharePageFragment] over the sheet's [args]: the activity with its
 * picture, the activity under the [inspirational] sentence, and the activity over a picture the user
 * picks. [currentPage] is the page shown.
 */
class SharePagerAdapter(
    fragmentManager: FragmentManager,
    private val args: Bundle,
    private val inspirational: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var currentPage: SharePageFragment? = null
        private set

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SharePageFragment.newInstance(args)
        1 -> SharePageFragment.newInstance(args, inspirational)
        else -> SharePageFragment.newInstance(args, custom = true)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        currentPage = item as? SharePageFragment
    }
}
