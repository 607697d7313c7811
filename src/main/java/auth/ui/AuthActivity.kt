/*
 * Hosts a chain of authentication screens in a single fragment container and keeps the toolbar
 * (back button, title, subtitle, background image) in step with whichever fragment is on top.
 * showFragment swaps the container, records currentFragment and calls updateToolbar. onBackPressed
 * reads that same field to decide whether to finish with RESULT_CANCELED, or to pop and re-read
 * the top fragment. The activity also sets up a transparent status bar, shows a non-cancelable
 * error dialog, and forwards activity results to confirmation and signup fragments.
 */
package auth.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import java.util.ArrayList
import ui.ConfirmationFragment
import ui.SignupFragment
import utils.ViewUtils
import com.solnotor.mywellness.mare.R

open class AuthActivity : AppCompatActivity() {
    /**
     * Queues asynchronous popBackStack calls, counted from backStackEntryCount read once before
     * the loop, so entries are removed when the manager next runs pending transactions.
     */
    protected fun FragmentManager.popAllBackStack() {
        val numBackStack = backStackEntryCount
        if (numBackStack >= 0) {
            for (i in 0..numBackStack) {
                popBackStack()
            }
        }
    }

    /**
     * A luminance of at least 0.5 marks the configured bar colour as light, so on API 23+ dark
     * status-bar icons are requested. For example, white (1.0) gets the light flag and black (0.0)
     * does not. Either way, layout extends under the transparent bar.
     */
    protected fun setupStatusBar() {
        val color =
            ColorUtils.calculateLuminance(ContextCompat.getColor(this, R.color.auth_status_bar_background)) >= 0.5
        // Without this flag the window ignores statusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val uiVisibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && color) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = uiVisibility
    }

    /**
     * Last fragment shown or restored after a pop; onBackPressed uses it to decide whether back
     * exits.
     */
    private var currentFragment: AuthBaseFragment? = null

    protected fun getCurrentFragment(): AuthBaseFragment? {
        return currentFragment
    }

    protected val fragmentStack: MutableList<AuthBaseFragment> = ArrayList()

    /**
     * True only for a non-empty package string that lacks "com.mywellness" in any letter case:
     * "org.example.app" gives true, while "com.MyWellness.x" and an empty value give false.
     */
    protected val isSuperCustomApp: Boolean
        get() {
            val value = resources.getString(R.string.custom_app_package)
            return value.isNotEmpty() && !value.contains("com.mywellness", ignoreCase = true)
        }

    protected fun showFragment(
        nextFragment: AuthBaseFragment,
        sharedElements: List<View?> = emptyList()
    ) {
        // Without a fragment_container in the layout nothing happens, and currentFragment and the
        // toolbar stay unchanged.
        if (findViewById<FrameLayout>(R.id.fragment_container) != null) {
            val transaction = supportFragmentManager.beginTransaction()
            // Shared elements are used only when at least one non-null view is passed; each view
            // is matched by its own transitionName.
            if (sharedElements.filterNotNull().isNotEmpty()) {
                val transitionSet = TransitionSet()

                val androidTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move)
                transitionSet.addTransition(androidTransition)
                nextFragment.setSharedElementEnterTransition(transitionSet)

                for (view in sharedElements) {
                    if (view != null) {
                        val name = view.transitionName
                        transaction.addSharedElement(view, name)
                    }
                }
            }

            // The fragment is tagged with its simple class name, and the back-stack entry is named
            // after its title string, or "" when the title id is 0.
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(
                    R.id.fragment_container,
                    nextFragment,
                    nextFragment.javaClass.getSimpleName()
                )
                .addToBackStack(
                    if (nextFragment.getTitleResId() == 0) "" else getString(
                        nextFragment.getTitleResId()
                    )
                )

            // commit is asynchronous, but currentFragment and the toolbar are updated immediately
            // below, before the transaction actually runs.
            transaction.commit()

            currentFragment = nextFragment

            // The fragment's footer flag doubles as the back-button visibility, and its layout id
            // is read as the subtitle string resource.
            updateToolbar(
                nextFragment.shouldShowFooter(),
                nextFragment.getTitleResId(),
                nextFragment.getLayoutId(),
                nextFragment.getBackground()
            )
        }
    }

    /**
     * An id of 0 yields empty text. The title, subtitle and background views are force-unwrapped,
     * so a layout without them throws NullPointerException.
     */
    protected fun updateToolbar(
        showBack: Boolean,
        titleRes: Int,
        layoutRes: Int,
        background: AuthBaseFragment.Background
    ) {
        val backView = findViewById<View>(R.id.image_toolbar_back)
        ViewUtils.setVisible(backView, showBack)

        val name = findViewById<TextView?>(R.id.text_toolbar_title)
        name!!.setText(if (titleRes == 0) "" else getString(titleRes))

        val subName = findViewById<TextView?>(R.id.text_toolbar_subtitle)
        subName!!.setText(if (layoutRes == 0) "" else getString(layoutRes))

        val bgView = findViewById<ImageView?>(R.id.image_background)
        bgView!!.setImageResource(background.imageResource)
    }

    protected fun showErrorDialog(
        title: String = "",
        message: String = "",
        listener: OnDialogConfirmListener? = null
    ) {
        // Blank title or message fall back to generic strings; the dialog is not cancelable, so it
        // closes only through OK, which fires the optional listener.
        val dialog = AlertDialog.Builder(this, R.style.Theme_Modal)
            .setTitle(if (title.isBlank()) getString(R.string.common_error) else title)
            .setMessage(if (message.isBlank()) getString(R.string.common_generic_error) else message)
            .setPositiveButton(
                getString(R.string.common_ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        listener?.onConfirm()
                    }
                })
            .setCancelable(false).create()
        dialog.show()
    }

    interface OnDialogConfirmListener {
        fun onConfirm()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            // Only confirmation and signup fragments currently attached receive the result.
            if (f is ConfirmationFragment || f is SignupFragment) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun onBackPressed() {
        // A current fragment without a footer makes back leave the activity instead of popping.
        val goodbye = currentFragment != null && !currentFragment!!.shouldShowFooter()

        // With one entry left, popping would empty the container, so the activity finishes with
        // RESULT_CANCELED instead.
        if (goodbye || supportFragmentManager.backStackEntryCount == 1) {
            setResult(RESULT_CANCELED)
            finish()
        } else {
            // After the pop, the last attached fragment becomes current. The back button is hidden
            // once one entry remains: with 3 entries a pop leaves 2 and back stays visible, while
            // with 2 a pop leaves 1 and back is hidden.
            super.onBackPressed()
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                fragments.lastOrNull()?.let { fragment ->
                    if (fragment is AuthBaseFragment) {
                        currentFragment = fragment
                        updateToolbar(
                            fragment.shouldShowFooter() && supportFragmentManager.backStackEntryCount != 1,
                            fragment.getTitleResId(),
                            fragment.getLayoutId(),
                            fragment.getBackground()
                        )
                    }
                }
            }
        }
    }
}
