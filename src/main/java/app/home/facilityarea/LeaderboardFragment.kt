/*
 * Shows either an info card or a horizontal strip of the top three leaderboard entries. loadData
 * observes the leaderboard from the facility-area interface: while loading, the card is hidden and
 * the strip shows its loading state, and both error and success hand their data to
 * showLeaderboard. showLeaderboard stores the data, picks which of the two views is visible and
 * maps the first three entries into cells. A tap on the card or on any cell goes through onAction
 * to onClick, which logs an analytics event and opens LeaderboardActivity with the last stored
 * leaderboard. Both views are lateinit and are created in onCreateView, so the observer callbacks
 * must not run before the view exists.
 */
package app.home.facilityarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import analytics.Analytics
import model.CellItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.Collection
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionProportionalView
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity
import usermodel.Leaderboard
import resource.ResultCallback
import utils.ResourceUtils
import utils.ViewUtils
import base.BaseFragment

class LeaderboardFragment : BaseFragment<Leaderboard>(), Cell.ActionListener {

    private lateinit var leaderBoardView: CollectionProportionalView
    private lateinit var infoView: PictureInfoCardView
    /**
     * Stays null until showLeaderboard receives a non-null value, and onClick passes it on even
     * when it is still null.
     */
    private var leaderboardData: Leaderboard? = null

    override fun onAction(
        id: String,
        link: String?,
        imageUrl: String?,
        label: String?,
        subtitle: String?,
        data: Any?
    ) {
        // Card taps and cell taps share one path, and onClick ignores every argument it is given.
        onClick(id, link, imageUrl, label, subtitle, data)
    }

    override fun onClick(
        id: String,
        link: String?,
        imageUrl: String?,
        label: String?,
        subtitle: String?,
        data: Any?
    ) {
        Analytics.getInstance().logEvent("viewLeaderboard")
        requireContext().startActivity(
            LeaderboardActivity.Launcher.createIntent(
                requireContext(),
                leaderboardData
            )
        )
    }

    override fun loadData(fetchData: Boolean) {
        super.loadData(fetchData)
        // fetchData only reaches the superclass, and the interface call always passes true.
        getFacilityAreaInterface()?.getLeaderboard(requireContext(), true)?.observe(
            this,
            object : ResultCallback<Leaderboard>() {
                override fun onLoading() {
                    ViewUtils.hide(infoView)
                    leaderBoardView.setLoading(true)
                }

                // The error data may be null; in that case showLeaderboard falls back to showing
                // the info card.
                override fun onError(data: Leaderboard?, message: String) {
                    showLeaderboard(data)
                }

                override fun onSuccess(data: Leaderboard) {
                    showLeaderboard(data)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title = getString(R.string.tile_leaderboard_title)

        val stateTile = LinearLayout(context)
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the tile fills the width and
        // wraps its height.
        stateTile.layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        stateTile.orientation = LinearLayout.VERTICAL

        infoView = PictureInfoCardView(requireContext())
        // setupCard returns the configured card, which replaces the instance. The fragment is the
        // listener, so a card tap reaches onAction or onClick.
        infoView = infoView.setupCard(
            title,
            "",
            title,
            getString(R.string.leaderboard_description),
            this,
            PictureInfoCardView.AspectRatio.FULL,
            buttonText = getString(R.string.tile_leaderboard_title)
        )
        infoView.setImage(R.drawable.mccover_individualperformance_b_f)

        leaderBoardView = CollectionProportionalView(requireContext())
        // The strip starts empty and is filled by refresh. itemCount 3 matches the three entries
        // taken in showLeaderboard.
        leaderBoardView.setupCollection(
            ArrayList(),
            Cell.Type.CHALLENGE_USER_SCORE_CELL,
            getString(R.string.tile_see_all),
            title,
            orientation = Collection.Orientation.HORIZONTAL,
            itemCount = 3
        )
        // Only left and right padding is applied; top and bottom stay 0.
        leaderBoardView.setPadding(
            ResourceUtils.getDimensionPx(
                this,
                R.dimen.element_spacing
            ), 0,
            ResourceUtils.getDimensionPx(this, R.dimen.element_spacing), 0
        )

        stateTile.addView(infoView)
        stateTile.addView(leaderBoardView)

        if (shouldStyleView()) {
            styleView(stateTile)
        }

        return stateTile
    }

    /**
     * super.onDataLoaded runs for every result, even a null one, and a null value ends in
     * setContentVisible(), which shows the info card.
     */
    fun showLeaderboard(value: Leaderboard?) {
        super.onDataLoaded(value)

        // show or hide
        value?.let { data ->
            leaderboardData = data
            // With fewer than three entries, for example two, the info card is shown. With three
            // or more, the strip shows entries 0 to 2, and subList cannot go out of range.
            if (data.entries.size < 3) {
                setContentVisible()
            } else {
                setContentVisible(false)
                // parse leaderboard
                leaderBoardView.refresh(
                    data.entries.subList(0, 3).map {
                        CellItem(
                            label = it.name,
                            link = if (it.picture.isEmpty())
                                ResourceUtils.getDrawable(
                                    requireContext().resources,
                                    R.drawable.mcicon_genericaccount_b_e
                                ).toString()
                            else it.picture,
                            imageUrl = it.caption,
                            labelRight = it.score.toInt().toString(),
                            subtitle = it.detail,
                            rank = it.position,
                            larger = (it.position == data.userPosition),
                            listener = this,
                            color = ContextCompat.getColor(requireContext(), R.color.color_facility_primary)
                        )
                    }
                )
            }
        } ?: setContentVisible()

    }

    /**
     * The visible flag refers to the info card, and the strip always gets the opposite state; the
     * default of true shows the card.
     */
    fun setContentVisible(visible: Boolean = true) {
        ViewUtils.setVisible(leaderBoardView, !visible)
        ViewUtils.setVisible(infoView, visible)
    }

    companion object
}
