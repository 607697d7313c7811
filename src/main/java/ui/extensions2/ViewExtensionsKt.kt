/*
 * Extension helpers for Android views: tinting switches, radio buttons and search views, styling
 * round buttons, scrolling lists, and turning tab and text changes into LiveData. Some helpers
 * work as pairs through shared state. setSelectionState stores the selected flag in a view tag
 * that setOnSelectableClickListener reads back, and bindClearButton installs a fresh
 * ClearTextOnClickListener after every edit. setDropDownSelector sends a tap through
 * showChoicePopup, whose menu items are mapped back to choices by title in
 * onChoiceMenuItemSelected. The listener-based helpers add a new listener on each call, so calling
 * one twice on the same view stacks listeners.
 */
package ui.extensions2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

import utils.DialogUtils

import colors.ColorUtils

import app.style.StyleUtils

import java.io.ByteArrayOutputStream

/**
 * Each choice gets its title from labelOf, or from toString when labelOf is missing or returns
 * null; the popup uses a themed context and is anchored to this field.
 */
private fun <T> EditText.showChoicePopup(choiceList: List<T>, labelOf: ((T) -> String?)?, onChoice: ((T) -> Unit)?, v: View?) {
    val popupMenu = PopupMenu(ContextThemeWrapper(this.context, R.style.SpinnerPopupTheme), this)
    val choices: List<Pair<CharSequence, T>> = choiceList
        .map { choice ->
            val name = labelOf?.invoke(choice) ?: choice.toString()
            name to choice
        }
    with(popupMenu.menu) {
        choices.forEach { add(it.first) }
    }
    // The picked item's title is used to look its choice up again
    val choiceMap: Map<CharSequence, T> = choices.toMap()
    // toMap keeps the last pair for a repeated title, so with choices 1 and 2 both labelled "A",
    // picking either "A" item delivers 2.
    popupMenu.setOnMenuItemClickListener { item -> onChoiceMenuItemSelected(onChoice, choiceMap, item) }
    popupMenu.show()
}

/**
 * Writes the picked title into the field, then hands the matching choice to onChoice; returning
 * true marks the click as handled, and a null item or title changes nothing.
 */
private fun <T> EditText.onChoiceMenuItemSelected(onChoice: ((T) -> Unit)?, choiceMap: Map<CharSequence, T>, item: MenuItem?): Boolean {
    item?.title?.let { title ->
        this.setText(title)
        onChoice?.invoke(choiceMap[title] as T)
    }
    return true
}

fun TextView.setMyWellnessStyle(value: MyWellnessStyle.StyleValue) =
    StyleUtils.applyStyleValueWithSize(this, value)

fun View.setOnSelectableClickListener(listener: ((View) -> Unit)?) {
    // Restores the selected flag from the view tag; only a stored Boolean true counts, so a view
    // that never went through setSelectionState starts unselected.
    isSelected = getTag(R.id.view_selection_state) == true
    setOnClickListener { v ->
        setSelectionState(!isSelected)
        listener?.invoke(v)
    }
}

// The mark is sized from the button, so it waits for the first layout when the button has no size yet
fun RoundButton.whenLaidOutSetDoneMark(color: Int) {
    if (height == 0 || width == 0) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // and the mark is set only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                setDoneMark(color)
            }
        })
    } else {
        setDoneMark(color)
    }
}

private fun RoundButton.setDoneMark(color: Int) {
    // When no tinted drawable comes back, the button is left unchanged.
    val doneMark = ColorUtils.getTintedDrawable(this.context, R.drawable.ic_mark_as_done, color) ?: return
    // The mark takes a quarter of each side; for example, a 200 by 120 button gets a 50 by 30
    // mark.
    doneMark.bounds = Rect(0, 0, this.width / 4, this.height / 4)
    // A single space is the one character the ImageSpan replaces, so the button text shows only
    // the mark.
    val spanned = SpannableString(" ")
    spanned.setSpan(ImageSpan(doneMark), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // A background color of 0 is fully transparent, leaving just the mark and the border in the
    // given color.
    this.setCustomizations(
        RoundButton.builder().text(spanned).textColor(color).pressedTextColor(color).pressedBorderColor(color)
            .backgroundColor(0).borderColor(color)
    )
}

fun SectionHeaderView.setHeaderActionListener(function: () -> Unit) {
    setListener(object : SectionHeaderView.SeeAllListener {
        override fun onSeeAllClick() = function()
    })
}

fun View.setSelectionState(selected: Boolean) {
    // The tag keeps the flag so setOnSelectableClickListener can restore it later.
    isSelected = selected
    setTag(R.id.view_selection_state, isSelected)
}

fun TabLayout.setTabColors(color: Int) {
    // color is a color resource id, not a color value; the text takes the resource's full state
    // list, while the indicator gets only its default color.
    setTabTextColors(ContextCompat.getColorStateList(context, color))
    setSelectedTabIndicatorColor(ContextCompat.getColor(context, color))
}

fun TextView.setTextColor(value: Int) {
    this.setTextColor(ColorStateList.valueOf(value))
}

fun RecyclerView.scrollToLast() {
    // With no layout manager or no items nothing happens, and the check keeps the target position
    // from being -1; this jumps, while scrollToEnd animates.
    this.layoutManager?.let { layoutManager ->
        if (layoutManager.itemCount > 0) {
            scrollToPosition(layoutManager.itemCount - 1)
        }
    }
}

fun Switch.tintSwitch(
    uncheckedColor: Int = Color.BLACK,
    checkedColor: Int = DialogUtils.getColor(context, R.color.color_facility_primary)
) {
    // A minus sign negates a state, so the first row matches unchecked and the second matches
    // checked; ColorStateList uses the first row that matches.
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val thumbColors = intArrayOf(uncheckedColor, checkedColor)
    // The track uses the unchecked color in both states, so only the thumb shows checkedColor.
    val trackColors = intArrayOf(uncheckedColor, uncheckedColor)
    thumbDrawable.setTintList(ColorStateList(states, thumbColors))
    trackDrawable.setTintList(ColorStateList(states, trackColors))
}

/**
 * Applies the same tints as tintSwitch to a SwitchCompat; the default checked color is resolved
 * from this view's context at each call.
 */
fun SwitchCompat.tintSwitchCompat(
    uncheckedColor: Int = Color.BLACK,
    checkedColor: Int = DialogUtils.getColor(context, R.color.color_facility_primary)
) {
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val thumbColors = intArrayOf(uncheckedColor, checkedColor)
    val trackColors = intArrayOf(uncheckedColor, uncheckedColor)
    thumbDrawable.setTintList(ColorStateList(states, thumbColors))
    trackDrawable.setTintList(ColorStateList(states, trackColors))
}

fun SwitchCompat.tintSwitchCompatSeparate(
    uncheckedThumbColor: Int,
    checkedThumbColor: Int,
    uncheckedTrackColor: Int,
    checkedTrackColor: Int
) {
    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val thumbColors = intArrayOf(uncheckedThumbColor, checkedThumbColor)
    // Unlike tintSwitchCompat, here the track also changes color when checked.
    val trackColors = intArrayOf(uncheckedTrackColor, checkedTrackColor)
    thumbDrawable.setTintList(ColorStateList(states, thumbColors))
    trackDrawable.setTintList(ColorStateList(states, trackColors))
}

fun Bitmap.toByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray = ByteArrayOutputStream().run {
    compress(format, quality, this)
    toByteArray()
}

fun View.getDrawingCacheBitmap(): Bitmap {
    // The drawing cache stays enabled after this returns.
    isDrawingCacheEnabled = true
    buildDrawingCache()
    return drawingCache
}

fun EditText.bindClearButton(button: ImageView, iconEmpty: Int, icon: Int) {
    // Set now so the icon and the click action match the starting text.
    button.updateClearIcon(this, iconEmpty, icon)
    // The first listener holds the current Editable and is replaced by a new one on every change
    // below.
    button.setOnClickListener(ClearTextOnClickListener(text, this))

    addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // Each edit refreshes the icon and replaces the click listener with one holding the
            // new text. Clearing the field triggers this callback again, which switches the button
            // to iconEmpty.
            button.updateClearIcon(this@bindClearButton, iconEmpty, icon)
            button.setOnClickListener(ClearTextOnClickListener(s, this@bindClearButton))
        }
    })
}

private fun ImageView.updateClearIcon(editText: EditText, iconEmpty: Int, icon: Int) {
    // Null or empty text shows iconEmpty; any other text shows icon.
    setImageResource(if (editText.text.isNullOrEmpty()) iconEmpty else icon)
}

fun RecyclerView.canScrollDown(): Boolean {
    // A positive direction asks whether the list can scroll further down.
    return canScrollVertically(1)
}

fun SearchView.tintSearchViewIcons() {
    val color = ThemeUtils.getForegroundColor(context)
    // Each part is looked up by id and is skipped when this SearchView's layout does not contain
    // it.
    findViewById<EditText>(R.id.search_src_text)?.let {
        it.setHintTextColor(color)
        it.setTextColor(color)
    }
    findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(color)
    findViewById<ImageView>(R.id.search_button)?.setColorFilter(color)
    findViewById<ImageView>(R.id.search_go_btn)?.setColorFilter(color)
    findViewById<ImageView>(R.id.search_close_btn)?.setColorFilter(color)
    findViewById<ImageView>(R.id.search_voice_btn)?.setColorFilter(color)
    findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(color)
}

fun TabLayout.selectedTabTextLiveData(): LiveData<String> {
    // Starts with the selected tab's text, or an empty string when no tab is selected or the tab
    // has no text.
    val liveData = MutableLiveData(getTabAt(selectedTabPosition)?.text?.toString().orEmpty())
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Only a newly selected tab changes the value, because reselecting the same tab is
            // ignored.
            liveData.setValue(tab?.text?.toString().orEmpty())
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // ignore
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // ignore
        }
    })
    return liveData
}

fun EditText.textLiveData(useCurrentValue: Boolean = true): LiveData<String> {
    // With useCurrentValue false the LiveData holds no value, so observers get nothing until the
    // first edit.
    val liveData: MutableLiveData<String> = if (useCurrentValue) MutableLiveData(text?.toString().orEmpty()) else MutableLiveData()
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Null text is published as an empty string, so observers never receive null from an
            // edit.
            liveData.setValue(s?.toString().orEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // ignore
        }
    })
    return liveData
}

fun TextView.getDefaultTextColor(): Int {
    // Returns the color for the default state, not the color for the view's current state.
    return this.textColors.defaultColor
}

fun ViewGroup.inflateLayout(layoutRes: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false the parent only supplies layout params and the inflated view is
    // returned; with true the view is added to the parent and the parent itself is returned.
    return LayoutInflater.from(this.context).inflate(layoutRes, this, attachToRoot)
}

fun RecyclerView.scrollToEnd() {
    this.layoutManager?.let { layoutManager ->
        if (layoutManager.itemCount > 0) {
            smoothScrollToPosition(layoutManager.itemCount - 1)
        }
    }
}

fun View.setBackgroundColor(value: Int) {
    this.setBackgroundColor(value)
}

fun ActionBar.setCloseIcon(context: Context, tintColor: Int = ThemeUtils.getForegroundColor(context)) {
    // The default tint comes from the passed context rather than from the action bar.
    setHomeAsUpIndicator(ColorUtils.getTintedDrawable(context, R.drawable.ic_close, tintColor))
}

fun EditText.setClickListenerWithFocus(listener: View.OnClickListener?) {
    // With a listener the field is not focusable in touch mode, so the first tap fires the click
    // instead of taking focus; passing null restores touch focus.
    isFocusableInTouchMode = listener == null
    setOnClickListener(listener)
}

fun RadioButton.tintRadioButton(
    uncheckedColor: Int = Color.BLACK,
    checkedColor: Int = DialogUtils.getColor(context, R.color.color_facility_primary)
) {
    // Uses the same unchecked-then-checked rows as the switch tints, applied to the radio circle.
    buttonTintList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
        intArrayOf(uncheckedColor, checkedColor)
    )
}

/**
 * Border and pressed background match the normal background, so only the text and the progress
 * dots stand out; returns this so calls can be chained.
 */
fun RoundButton.applyDefaultCustomizations(): RoundButton {
    val customizations = RoundButton.builder()
        .backgroundColor(ThemeUtils.getBackgroundColor(context))
        .textColor(ThemeUtils.getForegroundColor(context))
        .borderColor(ThemeUtils.getBackgroundColor(context))
        .progressColor(ThemeUtils.getForegroundColor(context))
        .pressedBackgroundColor(ThemeUtils.getBackgroundColor(context))
        .animateProgress(true)
        .animationProgressStyle(RoundButton.AnimationProgressStyle.DOTS)

    setCustomizations(customizations)

    return this
}

fun RecyclerView.addItemDecoration(value: RecyclerView.ItemDecoration) {
    addItemDecoration(value)
}

fun <T> EditText.setDropDownSelector(choiceList: List<T>, labelOf: ((T) -> String?)?, onChoice: ((T) -> Unit)?) {
    // Turns the field into a drop-down: a tap opens the choice popup instead of focusing the
    // field, and a pick writes its title into the field and calls onChoice.
    this.setClickListenerWithFocus(View.OnClickListener { v: View -> showChoicePopup(choiceList, labelOf, onChoice, v) })
}
