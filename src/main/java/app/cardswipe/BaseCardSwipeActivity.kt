/*
 * Base activity that shows a pager of cards with a toolbar action and an info panel. onCreate
 * inflates the binding, wires the click listeners and builds the pager adapter. Because binding
 * and adapter are lateinit, the other methods work only after onCreate has run. Swiping starts
 * disabled and is turned on only when the info panel is dismissed. Subclasses react to the toolbar
 * action and to the panel closing through the two abstract methods.
 */
package app.cardswipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import app.R
import app.activity.BaseActivity
import app.databinding.CardSwipeBinding
import views.hide
import views.show
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData

abstract class BaseCardSwipeActivity : BaseActivity() , CardPageFragment.Listener {
    private lateinit var binding: CardSwipeBinding
    private lateinit var adapter: CardPagerAdapter

    fun setToolbarActionEnabled(enabled: Boolean) {
        binding.textToolbarAction.isEnabled = enabled
        binding.textToolbarAction.alpha = if (enabled) 1.0f else 0.3f
    }

    fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.loadingToolbarAction.show()
            binding.textToolbarAction.hide()
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading; the else
            // branch clears it so input works again.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            binding.loadingToolbarAction.hide()
            binding.textToolbarAction.show()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Return if there was another page and if it was possible to go there
     */
    fun goToNextPage(): Boolean {
        return goToPage(binding.viewPager.currentItem + 1)
    }

    /**
     * If it was possible to go there
     */
    fun goToPage(pos: Int): Boolean {
        // With three cards, calling goToNextPage on item 2 asks for page 3, which fails this check
        // and returns false.
        if (pos >= 0 && pos < adapter.count) {
            binding.viewPager.setCurrentItem(pos, true)
            return true
        }
        return false
    }

    protected fun setBinding(binding: CardSwipeBinding) {
        this.binding = binding
    }

    protected val binding4: CardSwipeBinding
        get() = binding

    fun setCards(cards: List<CardData>) {
        adapter.setCards(cards.toMutableList())
    }

    fun addCard(data: CardData) {
        adapter.updateCard(data)
    }

    override fun setTitle(i: Int) {
        binding.toolbarTitle.setText(i)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setBinding(CardSwipeBinding.inflate(layoutInflater))
        val view = binding.root
        setContentView(view)

        if (binding.textToolbarAction != null) {
            binding.textToolbarAction.setOnClickListener { onToolbarActionPerformed() }
        }

        binding.hideInfoButton.setOnClickListener {
            // Animates translationX and rotationX back to 0 over 350 ms, undoing the 1.25 tilt set
            // in onCreate.
            binding.viewPager.animate().translationX(0.0f).rotationX(0.0f).setDuration(350)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onInfoHidden()
                        // Runs only after the animation ends, so the user cannot swipe while the
                        // pager is still moving.
                        binding.viewPager.setEnabledSwipe(true)
                        binding.infoLayout.hide()
                    }
                }).start()
        }

        adapter = CardPagerAdapter(supportFragmentManager, this)
        binding.viewPager.setEnabledSwipe(false)
        binding.viewPager.setAdapter(adapter)
        // Keeps up to four pages on each side of the current one alive off screen.
        binding.viewPager.setOffscreenPageLimit(4)
            binding.viewPager.setCurrentItem(0, false)
            binding.viewPager.setRotationX(1.25f)
            binding.viewPager.setPageMargin(resources.getDimensionPixelOffset(R.dimen.card_page_margin))
    }

    abstract fun onToolbarActionPerformed()
    abstract fun onInfoHidden()

}
