package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MyMovementChallengeItemBinding
import app.mymovement.BaseMyMovementFragment
import app.network.api.zipResources
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserClosedChallenge
import resource.ResultCallback
import ui.extensions2.loadUrl
import views.hide
import views.show

/**
 * My Movement's challenges tile: the challenges the user takes part in (days left) and those that
 * ended lately (ended), each with the user's place; a tap opens the challenge. Hidden while there
 * are none.
 */
class ChallengesFragment : BaseMyMovementFragment<List<ChallengesFragment.Row>>() {

    /** A challenge as the tile lists it. */
    class Row(val id: String, val name: String?, val pictureUrl: String?, val position: Int, val daysLeft: Int?)

    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mymovement_challenges, container, false)
        view.findViewById<RecyclerView>(R.id.challenges_list).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = this@ChallengesFragment.adapter
        }
        view.hide()
        return view
    }

    override fun loadData(forceFetch: Boolean) {
        val movement = movementInterface ?: return
        zipResources(movement.getUserChallenges(requireContext(), forceFetch), movement.getUserClosedChallenges(requireContext(), forceFetch))
            .observe(viewLifecycleOwner, object : ResultCallback<Pair<List<UserChallenge>, List<UserClosedChallenge>>>() {
                override fun onSuccess(data: Pair<List<UserChallenge>, List<UserClosedChallenge>>) {
                    val rows = data.first.map { Row(it.id, it.name, it.pictureUrl, it.myPosition.position, it.endDate?.let { end -> Challenge.daysLeft(end) }) } +
                        data.second.map { Row(it.id, it.name, it.pictureUrl, it.position, null) }
                    onDataLoaded(rows)
                    adapter.rows = rows
                    view?.let { if (rows.isEmpty()) it.hide() else it.show() }
                }

                override fun onError(data: Pair<List<UserChallenge>, List<UserClosedChallenge>>?, message: String) {
                    view?.hide()
                }
            })
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

        var rows: List<Row> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class Holder(val binding: MyMovementChallengeItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(MyMovementChallengeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            holder.binding.title.text = row.name
            holder.binding.subtitle.text = row.daysLeft?.let { getString(R.string.challenge_days_left, it.toString()) } ?: getString(R.string.challenge_ended)
            holder.binding.positionValue.text = if (row.position > 0) getString(R.string.mymovement_challenge_position, row.position) else "-"
            holder.binding.image.loadUrl(row.pictureUrl)
            holder.binding.root.setOnClickListener {
                startActivity(ChallengeBaseDetailActivity.createIntent(requireContext(), row.id, true, row.daysLeft == null))
            }
        }
    }
}
