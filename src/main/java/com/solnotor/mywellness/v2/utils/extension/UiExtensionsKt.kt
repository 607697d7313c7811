/*
 * Helpers for activities and menus: finding and tinting menu items, tinting drawables, colouring
 * the status bar, and opening the dialer or a mail app. showContactOptions ties these together: it
 * builds one dialog option per non-null contact value and tags each with a marker constant. When
 * an option is clicked, the marker picks dialPhoneNumber or composeEmail.
 */
package com.solnotor.mywellness.v2.utils.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.forEach
import com.solnotor.mywellness.mare.R
import extensions.OptionDialogItem
import extensions.getMenuItems
import extensions.showOptionDialog
import helpers.showAlert

/**
 * Markers stored as the type of each option's info bundle; the click handler in showContactOptions
 * matches on them to choose the action.
 */
private const val TAG_ACTION_CALL = "tag_action_call"
private const val TAG_ACTION_WRITE = "tag_action_write"

/**
 * Returns null when no item has the id, and the first match when several do.
 */
fun Menu.findMenuItemById(id: Int) =
    getMenuItems().firstOrNull { it.itemId == id }


/**
 * Throws a NullPointerException if getDrawable returns null, so drawableId must resolve in this
 * activity's context.
 */
fun Activity.getTintedDrawable(@DrawableRes drawableId: Int, @ColorRes colorId: Int) = getDrawable(drawableId)!!.apply {
    setTint(ContextCompat.getColor(this@getTintedDrawable, colorId))
}

/**
 * Uses the runtime class, so each subclass reports its own simple name.
 */
val Activity.TAG: String get() = this::class.java.simpleName

fun Activity.dialPhoneNumber(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }
    // Without a resolving activity, startActivity would throw ActivityNotFoundException, so when
    // no app handles the intent the call does nothing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Activity.composeEmail(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        type = "message/rfc822"
        // The mailto URI with ACTION_SENDTO targets apps that handle that scheme.
        data = Uri.parse("mailto:$email")
    }
    // Same guard as dialPhoneNumber: when nothing handles the intent, nothing happens.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

fun Activity.applyStatusBarColor(@ColorInt color: Int) {
    // Luminance runs from 0 to 1; white gives 1.0 and gets the light-status-bar flag (dark icons),
    // black gives 0 and does not.
    val isColorLight = ColorUtils.calculateLuminance(color) > 0.5

    window.run {
        // The status bar colour is only drawn when the window draws system bar backgrounds.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        // Assigning replaces every previous visibility flag instead of adding to them; the light
        // flag is only added from API 23.
        decorView.systemUiVisibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isColorLight) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
    }
}

/**
 * Only the menu's direct items are visited, and items without an icon are skipped.
 */
fun Menu.tintMenuIcons(@ColorInt color: Int) = forEach {
    it.icon?.setTint(color)
}

fun Activity.showContactOptions(title: String?, phoneNumber: String?, mail: String?) {
    // listOfNotNull drops null inputs, so the order is always call before write; empty strings
    // still produce an option.
    val options = listOfNotNull(phoneNumber?.let {
                OptionDialogItem(
                    getString(R.string.common_call),
                    OptionDialogInfoBundle(TAG_ACTION_CALL, it)
                )
            },
            mail?.let {
                OptionDialogItem(
                    getString(R.string.common_write),
                    OptionDialogInfoBundle(TAG_ACTION_WRITE, mail)
                )
    })

   // With neither a phone number nor a mail, an informational alert is shown instead of the
   // dialog.
   if (options.isEmpty()) {
        showAlert(
            getString(R.string.service_our_services),
            getString(R.string.service_more_info_label),
            getString(R.string.common_ok)
        )
        return
    }

    showOptionDialog(
        title,
        options = options,
        onOptionClick = { dialog, item ->
            val bundle = item.obj as OptionDialogInfoBundle
            when (bundle.type) {
                // The data is the phone number or mail captured when the option was built; an
                // unmatched type does nothing, but the dialog is still dismissed.
                TAG_ACTION_CALL -> dialPhoneNumber(bundle.data)
                TAG_ACTION_WRITE -> composeEmail(bundle.data)
            }
            dialog.dismiss()
        },
        negativeText = getString(R.string.common_cancel)
    )
}
