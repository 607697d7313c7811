/*
 * Hosts the lifestyle and other-apps fragments in one scroll view and reacts to a
 * ThirdPartiesViewModel scoped to this activity. The view model's loading flag shows or hides an
 * overlay. Its scrollPosition pair scrolls the page to a point measured from the other-apps
 * fragment. Activity results are passed on to the fragments, and the page returns to the top on
 * every resume.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.thirdparties.apps.ThirdPartiesAppsFragment
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.ThirdPartiesLifestyleFragment
import app.binding.ThirdPartiesBinding
import kotlin.math.roundToInt
import or.ThirdPartiesViewModel
import utils.ViewUtils

class ThirdPartiesActivity : BaseActivity() {

    companion object {

        fun start(activity: Context) {
            activity.startActivity(Intent(activity, ThirdPartiesActivity::class.java))
        }
    }

    /**
     * lazy defers the lookup to first use, which is when onCreate attaches the observers.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ThirdPartiesViewModel::class.java)
    }
    private lateinit var binding: ThirdPartiesBinding

    private fun toggleLoading(isLoading: Boolean?) {
        // A null value leaves the loading view as it is.
        when (isLoading) {
            true -> ViewUtils.show(binding.loadingView)
            false -> ViewUtils.hide(binding.loadingView)
            else -> {
            }
        }
    }

    private fun updateScrollPosition(position: Pair<Number, Number>) {
        // The target is the fragment view's y plus both offsets in the pair; for example, y 400
        // with offsets 120 and 30.6 gives 550.6, which rounds to 551.
        val y = (binding.otherAppsFragment.y + position.first.toFloat() + position.second.toFloat()).roundToInt()
        binding.scrollView.smoothScrollTo(0, y)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A page a fragment opened answers that fragment through super. Only the Google Fit
        // permission request (125) is started with this activity, so it is handed on here.
        if (requestCode == 125) (findFragmentById(R.id.lifestyle_fragment) as ThirdPartiesLifestyleFragment?)?.onActivityResult(requestCode, resultCode, data)
        (findFragmentById(R.id.otherapps_fragment) as ThirdPartiesAppsFragment?)?.refreshApps()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThirdPartiesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.third_parties_title_account)
        // Both observers are tied to this activity's lifecycle, so updates reach the views only
        // while it is active.
        viewModel.loading.observe(this) { isLoading -> toggleLoading(isLoading) }
        viewModel.scrollPosition.observe(this) { position -> updateScrollPosition(position) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // Up is handled as back instead of calling finish directly.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Every resume scrolls back to the top, including a return from a page that a fragment
        // opened.
        binding.scrollView.smoothScrollTo(0, 0)
    }
}
