package extensions

import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar

/** Adds the toolbar's "Add" action, its [icon] tinted [color]; a tap calls [onClick]. */
fun Toolbar.setupAddAction(@DrawableRes icon: Int, color: Int, onClick: () -> Unit) {
    menu.add(R.string.common_add).apply {
        setIcon(icon)
        this.icon?.mutate()?.setTint(color)
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener { onClick(); true }
    }
}

/** The bar's action: the bar goes, then [action] runs. */
fun Flashbar.Builder.showFlashbarActionBundle(action: () -> Unit) = primaryActionListener(object : Flashbar.ActionListener {
    override fun onAction(view: Flashbar) {
        view.dismiss()
        action()
    }
})
