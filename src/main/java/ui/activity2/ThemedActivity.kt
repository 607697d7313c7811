/*
 * Applies a SolnotorTheme to this activity's window, Resources.Theme, toolbar and options menu.
 * The theme is loaded lazily once and then shared by onCreate, getTheme, the toolbar and menu
 * helpers and getSolnotorTheme. Subclasses call setupToolbar or setupToolbarWithDefaults once
 * their views exist. The toolbar is then installed as the support action bar with its TextView
 * children restyled, and its home button is routed to onBackPressed, which pops fragments before
 * leaving the activity. Error helpers show short toasts.
 */
package ui.activity2

import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.mywellness.mare.R
import textstyle.applyStyle
import utils.ThemeModeUtils
import utils.ViewUtils

open class ThemedActivity : AppCompatActivity() {

    /**
     * Lazy, so the theme is read on first use and not during construction. It is read from the
     * application's theme, since getTheme below applies it to this context's own.
     */
    private val themeLazy = lazy { SolnotorTheme.getInstance(applicationContext) }

    /**
     * Shows the string, the resource, both or neither; an empty string and resId 0 each mean none.
     * The activity then finishes with RESULT_CANCELED.
     */
    protected open fun goBackFail(toastMessage: String = "", @StringRes resId: Int = 0) {
        if (toastMessage.isNotEmpty()) {
            showToast(toastMessage)
        }
        if (resId != 0) {
            showToastResource(resId)
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    protected open fun showToastResource(@StringRes resId: Int) {
        showToast(getString(resId))
    }
    protected open fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /** Tells the user that the screen's data could not be loaded. */
    protected open fun showErrorMessage() {
        showToastResource(R.string.common_generic_error)
    }

    /** Tells the user the message [main]. */
    protected open fun showErrorMessage(@StringRes main: Int) {
        showToastResource(main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses light or dark mode from the theme's isLight value.
        if (themeLazy.value.isLight()) {
            ThemeModeUtils.applyLightMode(this)
        } else {
            ThemeModeUtils.applyDarkMode(this)
        }
        applyStatusBarColor(themeLazy.value.getStatusBarColor())
    }

    open fun applyStatusBarColor(@ColorInt statusBarColor: Int) {
        window?.setStatusBarColor(statusBarColor)
    }

    /**
     * A null toolbar makes this a no-op, and a colour of 0 leaves that background, text or icon
     * colour unchanged.
     */
    open fun setupToolbar(toolbar: Toolbar?, @ColorInt background: Int, @ColorInt textColor: Int, @ColorInt iconColor: Int, showBackArrow: Boolean) {
        if (toolbar == null) {
            return
        }

        if (background != 0) {
            toolbar.setBackgroundColor(background)
        }

        if (textColor != 0) {
            toolbar.setTitleTextColor(textColor)
            toolbar.setSubtitleTextColor(textColor)
        }

        // Must come before supportActionBar is used below; the !! relies on this call having set
        // it.
        setSupportActionBar(toolbar)

        if (showBackArrow) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Tinting comes after the back-arrow step, so that a navigation icon added by it is tinted
        // too.
        if (iconColor != 0) {
            toolbar.navigationIcon?.let {
                toolbar.navigationIcon = ViewUtils.tintDrawable(it, iconColor)
            }
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        if (toolbar != null) {
            // Only direct TextView children present at this moment get the bold style; deeper
            // views are not touched.
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView) {
                    view.applyStyle(SolnotorStyle.Style.StandardBold)
                }
            }
        }
    }

    open fun setupToolbarWithDefaults(toolbar: Toolbar?, showBackArrow: Boolean) {
        // Reads all three toolbar colours from the shared theme.
        setupToolbar(toolbar, themeLazy.value.getToolbarBackgroundColor(), themeLazy.value.getToolbarTextColor(), themeLazy.value.getToolbarIconColor(), showBackArrow)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Keeps the superclass result and, before returning it, tints every item currently in the
        // menu with the toolbar icon colour.
        super.onCreateOptionsMenu(menu).let {
            for (i in 0 until menu.size()) {
                menu.getItem(i)?.let {
                    ViewUtils.tintMenuItem(it, themeLazy.value.getToolbarIconColor())
                }
            }
            return it
        }
    }

    override fun onBackPressed() {
        // Pops one fragment transaction while any are on the back stack; only with an empty stack
        // does the default back behaviour run.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            // Each call applies the light or dark SDK style over the base theme with force set to
            // true, so its attributes override ones already set.
            this.applyStyle(if (themeLazy.value.isLight()) R.style.sdk_theme_light else R.style.sdk_theme_dark, true)
        }
    }

    /**
     * Returns the same lazily loaded instance used for styling.
     */
    fun getSolnotorTheme() = themeLazy.value
}
