/*
 * Shows suggested challenges as a snapping collection with one card per challenge. onCreateView
 * builds the CollectionView and the adapter and keeps the adapter in an auto-cleared property.
 * loadData later asks the facility area provider for challenges and passes the result to
 * showChallenges, which fills the adapter or hides the whole section when the list is empty.
 * Errors are treated as a success with whatever list came with the error, or an empty one. Tapping
 * a card logs an analytics event and opens the challenge detail screen.
 */
package app.home.facilityarea

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import autoclear.AutoClearedValue
import base.BaseFragment
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import app.binding.SuggestedChallengeBinding
import ui.extensions2.ImageLoader
import java.util.Calendar
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import resource.ResultCallback
import utils.ViewUtils

/**
 * Fragment per mostrare i challenge suggeriti nella FacilityArea
 */
class SuggestedChallengesFragment : BaseFragment<List<Challenge>>() {
    
    /**
     * The adapter is nullable and used with ?., so data that arrives while no adapter is set is
     * dropped.
     */
    private var adapter: Adapter? by AutoClearedValue.autoCleared(this)

    private class Adapter : RecyclerView.Adapter<Adapter.ChallengeViewHolder>() {
        
        private var challenges: List<Challenge> = emptyList()
        var onItemClick: ((Challenge) -> Unit)? = null
        private var challengeLayoutInflater: LayoutInflater? = null
        
        // Caches the inflater from the first parent context it sees and reuses it for every later
        // view holder.
        private fun getInflater(context: Context): LayoutInflater {
            if (challengeLayoutInflater == null) {
                challengeLayoutInflater = LayoutInflater.from(context)
            }
            return challengeLayoutInflater!!
        }
        
        // Replaces the whole list and redraws every row, with no item diffing.
        fun setChallenges(challenges: List<Challenge>) {
            this.challenges = challenges
            notifyDataSetChanged()
        }
        
        override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
            holder.bind(challenges[position])
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
            val binding = SuggestedChallengeBinding.inflate(getInflater(parent.context), parent, false)
            return ChallengeViewHolder(binding)
        }
        
        override fun getItemCount(): Int {
            return challenges.size
        }
        
        inner class ChallengeViewHolder(private val binding: SuggestedChallengeBinding) : RecyclerView.ViewHolder(binding.root) {
            
            fun bind(item: Challenge) {
                // A blank URL clears the image, so a recycled row does not keep the previous
                // challenge's picture.
                if (item.pictureUrl.isNotBlank()) {
                    val imageView = binding.imageView
                    val pictureUrl = item.pictureUrl
                    ImageLoader.load(imageView, pictureUrl,
                        listOf(RoundedCornersTransformation(
                            SolnotorTheme.getInstance(itemView.context).getCornerRadius().toInt(), 0)))
                } else {
                    binding.imageView.setImageDrawable(null)
                }
                binding.titleView.text = item.name
                binding.subtitleView.text = itemView.context.getString(R.string.challenge_participants_count, item.participantsCount.toString())
                
                // There are three cases by current time: before the start a countdown timer runs,
                // between start and end the whole days left are shown, and after the end the
                // countdown text is cleared.
                val currentTime = Calendar.getInstance().timeInMillis
                val hasStarted = currentTime > item.startDate.time
                val finished = currentTime > item.endDate.time
                
                if (hasStarted && !finished) {
                    // Integer division truncates, so 36 hours left (129600000 ms / 86400000) shows
                    // 1, and anything under 24 hours shows 0.
                    val daysLeft = (item.endDate.time - Calendar.getInstance().timeInMillis) / (24 * 60 * 60 * 1000)
                    binding.countDownView.text = itemView.context.getString(R.string.challenge_days_left, daysLeft.toString())
                } else if (finished) {
                    binding.countDownView.text = ""
                } else {
                    // The value is zero or more when currentTime was taken above, because the
                    // challenge has not started yet.
                    val timeToEvent = item.startDate.time - Calendar.getInstance().timeInMillis
                    binding.countDownView.startTimer(timeToEvent)
                }
                
                // Click listener
                itemView.setOnClickListener { v ->
                    bindClickListener(item, v)
                }
            }
            
            private fun bindClickListener(item: Challenge, view: View) {
                // Nothing happens if the fragment has not set onItemClick.
                onItemClick?.invoke(item)
            }
        }
    }
    
    /**
     * Nothing is loaded when no facility area interface is available, and the result observer is
     * bound to this fragment.
     */
    override fun loadData(isSwipe: Boolean) {
        super.loadData(isSwipe)
        getFacilityAreaInterface()?.let { provider ->
            val result = provider.getSuggestedChallenges(requireContext(), isSwipe)
            result?.observe(this, object : ResultCallback<List<Challenge>>() {
                override fun onLoading() {
                }

                // On error, any list delivered with the error is shown; otherwise the empty list
                // hides the section.
                override fun onError(t: List<Challenge>?, message: String) {
                    onSuccess(t ?: emptyList())
                }

                override fun onSuccess(data: List<Challenge>) {
                    showChallenges(data)
                }
            })
        }
    }
    
    fun showChallenges(data: List<Challenge>) {
        // The base class is told about the data before the section is shown or hidden.
        super.onDataLoaded(data)
        if (data.isNotEmpty()) {
            view?.let { ViewUtils.show(it) }
            adapter?.setChallenges(data)
        } else {
            // An empty list hides this fragment's root view, so the section does not appear.
            view?.let { ViewUtils.hide(it) }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val collectionView = CollectionView(context)
        
        if (shouldStyleView()) {
            styleView(collectionView)
        }
        
        val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
        // LinearSnapHelper makes scrolling settle on a single card.
        collectionView.setSnap(snapHelper)
        
        val title = getString(R.string.tile_join_challenge_title)
        val challengeAdapter = Adapter()
        adapter = challengeAdapter
        // Each tap logs the challenge name, then opens the detail screen with the challenge id,
        // using an empty string when the id is null.
        challengeAdapter.onItemClick = { challenge ->
            Analytics.getInstance().logEvent("facilityAreaChallengeOpen", mapOf(Pair("name", challenge.name)))
            startActivity(ChallengeBaseDetailActivity.createIntent(requireContext(), challenge.id.orEmpty(), false, false))
        }
        collectionView.setup(title, challengeAdapter)
        
        return collectionView
    }
    
}
