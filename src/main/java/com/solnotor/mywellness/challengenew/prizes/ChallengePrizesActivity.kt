/*
 * Lists a challenge's prizes, each row showing the prize's name, place and picture, and opens
 * ChallengePrizeDetailsActivity for the tapped one. start serialises the whole challenge with Gson
 * into the intent. onCreate decodes it, sets up the toolbar and its title, and feeds the
 * challenge's prizes to PrizesAdapter in the order they come.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import app.binding.ChallengePrizesActivityBinding
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.Prize
import ui.extensions.loadUrlExtension

/** All prizes of a challenge, by place; a tap opens the prize. */
class ChallengePrizesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChallengePrizesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        // Without a decodable challenge, the screen finishes before the list is set up.
        val challenge = Gson().fromJson(intent.getStringExtra(EXTRA_CHALLENGE), Challenge::class.java) ?: return finish()
        supportActionBar?.title = challenge.name
        binding.recyclerPrizes.layoutManager = LinearLayoutManager(this)
        // A null prize list shows as an empty list.
        binding.recyclerPrizes.adapter = PrizesAdapter(challenge.prizes.orEmpty())
    }

    /**
     * The adapter is an inner class, so each row's click can start the details screen from this
     * activity.
     */
    private inner class PrizesAdapter(private val prizes: List<Prize>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_challenge_prize_new, parent, false)
        ) {}

        /**
         * Each bind finds the row's views by id, because the holder keeps no references to them.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val prize = prizes[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.prize_name).text = prize.name ?: ""
            // The row shows only the place and a degree sign, for example "1°", while the details
            // screen adds the name.
            view.findViewById<TextView>(R.id.prize_position).text = prize.position.toString() + "°"
            view.findViewById<ImageView>(R.id.prize_image).loadUrlExtension(prize.imageUrl, R.drawable.ic_prize)
            // The listener is set again on every bind, so a recycled row always opens the prize it
            // now shows.
            view.setOnClickListener { ChallengePrizeDetailsActivity.start(this@ChallengePrizesActivity, prize) }
        }

        override fun getItemCount() = prizes.size
    }

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"
        private const val EXTRA_WINNER_ID = "extra_winner_id"

        /** [winnerId]: the user or team whose prize to show for a closed challenge, null for an open one. */
        fun start(context: Context, challenge: Challenge, winnerId: String?) {
            context.startActivity(
                Intent(context, ChallengePrizesActivity::class.java)
                    .putExtra(EXTRA_CHALLENGE, Gson().toJson(challenge))
                    .putExtra(EXTRA_WINNER_ID, winnerId)
            )
        }
    }
}
