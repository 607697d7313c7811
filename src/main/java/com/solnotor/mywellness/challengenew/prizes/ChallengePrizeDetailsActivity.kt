/*
 * Shows one prize, which start passes in the intent as Gson JSON. The place and name share one
 * line, the description sits below, and the picture is loaded from its URL. The close button
 * finishes the screen.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.binding.ActivityChallengePrizeDetailsBinding
import com.google.gson.Gson
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.Prize
import ui.extensions.loadUrlExtension

/** One prize of a challenge: its place, picture and description. */
class ChallengePrizeDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChallengePrizeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra decodes to null and closes the screen straight away.
        val prize = Gson().fromJson(intent.getStringExtra(EXTRA_PRIZE), Prize::class.java) ?: return finish()
        // For example, place 2 and the name "Bike" give "2° Bike", and a null name leaves "2° ".
        binding.txtPrizePosition.text = prize.position.toString() + "° " + (prize.name ?: "")
        binding.txtPrizeDescription.text = prize.description ?: ""
        binding.imgPrize.loadUrlExtension(prize.imageUrl, R.drawable.ic_prize)
        binding.buttonClose.setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_PRIZE = "extra_prize"

        fun start(context: Context, prize: Prize) {
            context.startActivity(Intent(context, ChallengePrizeDetailsActivity::class.java).putExtra(EXTRA_PRIZE, Gson().toJson(prize)))
        }
    }
}
