/*
 * Shows the title of an aspiration map that arrives in the start intent. createIntent puts the map
 * into the intent as a serializable extra under a private key, and onCreate reads it back after it
 * inflates the layout and sets up the toolbar. The toolbar's up button closes the screen.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.activity.BaseActivity
import app.binding.AspirationalMapBinding
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap

/** The aspiration map the suggested programs were picked for, opened from their read-more link. */
class AspirationMapActivity : BaseActivity() {

    /**
     * Set first thing in onCreate, before any view is touched; reading it before that throws.
     */
    private lateinit var binding: AspirationalMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AspirationalMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        // A missing extra, or an intent not built by createIntent, gives null here and leaves the
        // label without text.
        val aspiration = intent.getSerializableExtra(EXTRA_ASPIRATION) as AspirationMap?
        binding.textLabel.text = aspiration?.title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)

    companion object {
        private const val EXTRA_ASPIRATION = "extra_aspiration"

        fun createIntent(context: Context, aspiration: AspirationMap): Intent =
            Intent(context, AspirationMapActivity::class.java).putExtra(EXTRA_ASPIRATION, aspiration)
    }
}
