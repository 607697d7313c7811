/*
 * Shows one explanatory page built entirely from intent extras: createIntent packs a title and a
 * message string resource, a drawable and a display name under private keys, and onCreate reads
 * them back under the same keys.
 */
package com.solnotor.mywellness.v2.features.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.binding.DiscoverBinding

/**
 * Explains one measure (Movergy, Moves ...): the title, message and picture its caller hands it,
 * with the measure's name in the toolbar; the toolbar's back arrow closes it.
 */
class DiscoverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DiscoverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The name is plain text rather than a resource, so a missing extra only leaves the
        // toolbar without a title.
        binding.toolbar.title = intent.getStringExtra(EXTRA_NAME)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // A missing resource extra falls back to 0, which is no valid resource id, so callers go
        // through createIntent, which always sets all four.
        binding.titleView.setText(intent.getIntExtra(EXTRA_TITLE, 0))
        binding.descriptionView.setText(intent.getIntExtra(EXTRA_MESSAGE, 0))
        binding.image.setImageResource(intent.getIntExtra(EXTRA_IMAGE, 0))
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_MESSAGE = "extra_message"
        private const val EXTRA_IMAGE = "extra_image"
        private const val EXTRA_NAME = "extra_name"

        /**
         * Lets Java callers write DiscoverActivity.createIntent without going through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, @StringRes title: Int, @StringRes message: Int, @DrawableRes image: Int, name: String): Intent =
            Intent(context, DiscoverActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_IMAGE, image)
                .putExtra(EXTRA_NAME, name)
    }
}
