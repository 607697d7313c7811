/*
 * Shows the action area for one calendar event, either a follow block with the event's date or an
 * action button with a short note beneath it. `bind` stores the event and its flags, then fills
 * the follow block for a Cancelled status or hands every other status to `applyStatus`.
 * `applyStatus` resets the button and note, then picks a `Style` and label that `applyButtonStyle`
 * turns into `SolnotorButton` customizations. Taps on the follow button, the action button and, in
 * closed states, the note all reach one handler. That handler works out the booking action again
 * from the stored event and flags and calls the matching listener method. Clicks do nothing until
 * `setButtonClickListener` is called, and `resetButton` runs after every bind and on detach.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorButton
import colors.ColorUtils as DrawableUtils
import app.binding.ViewCalendarEventActionBinding
import analytics.AnalyticsTracker
import ui.extensions2.ThemeUtils
import app.ui.util.isSuperCustomApp
import utils.ContextUtils
import utils.DateUtils2
import utils.ViewUtils

class CalendarEventActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The five looks `applyButtonStyle` can give the action button; `Hidden` hides the button, and
     * `Locked` adds a lock icon above the text.
     */
    private enum class Style {
        FilledAccent, Filled, Hidden, Locked, Border,
    }

    /**
     * Click callbacks. The view argument is null when the click came from a view that is not a
     * SolnotorButton.
     */
    interface CalendarEventActionListener {
        fun onShowPassClicked(event: CalendarEvent, view: SolnotorButton?)
        fun onClosedBookingClicked(event: CalendarEvent, view: SolnotorButton?)
        fun onCancelRequested(event: CalendarEvent, view: SolnotorButton?, callback: (Boolean) -> Unit)
        fun onJoinClicked(event: CalendarEvent, view: SolnotorButton?)
        fun onBookOrRemindClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction)
        fun onActionClicked(event: CalendarEvent, view: SolnotorButton?, status: CalendarEvent.BookingAction)
    }

    private val theme: SolnotorTheme = SolnotorTheme.getInstance(context)

    /**
     * Fallback fill or text colour for the Filled and Border styles and the follow block when no
     * custom theme applies.
     */
    private var defaultColour: Int = ContextUtils.getColor(context, R.color.main_colour)
    /**
     * Background, border and disabled colour of the Locked style.
     */
    private var lockedColour: Int = ThemeUtils.getLockedColour(context)
    /**
     * Never reassigned in this class, so Border buttons keep background 0, which as an ARGB int is
     * fully transparent.
     */
    private var accentColour: Int = 0

    /**
     * Null until `setButtonClickListener`; every call goes through `?.`, so taps before then are
     * ignored.
     */
    private var listener: CalendarEventActionListener? = null
    /**
     * Inflated without a parent and attached in `init`, so the layout's root becomes this
     * FrameLayout's only child.
     */
    private val binding = ViewCalendarEventActionBinding.inflate(LayoutInflater.from(context))
    /**
     * Read during `bind`, so set it first: false hides the note and the follow block's date, and
     * switches the bell icon to a tinted copy.
     */
    var showExtraInfo = true
    /**
     * When true, colours switch to the theme's inverse pair, meant for drawing on a
     * primary-coloured background.
     */
    var onPrimaryColorBackground: Boolean = false
    /**
     * Null until the first `bind`; `onButtonClicked` returns early without it, and `applyStatus`
     * relies on `bind` having set it before its `!!` reads.
     */
    private var event: CalendarEvent? = null
    /**
     * Kept with `isInteractive` so a click can work out the booking action again with the same
     * inputs `bind` used.
     */
    private var isBookedByMe = false
    private var isInteractive = false

    init {
        addView(binding.root)
    }

    /**
     * One listener is shared by the follow button, the action button and, in closed states, the
     * note, so routing depends only on state and never on which view was tapped.
     */
    private val clickListener = OnClickListener { onButtonClicked(it) }

    /**
     * Routes a tap by the booking action computed now from `event`, `isBookedByMe` and
     * `isInteractive`. If `bind` was given an explicit status, the tap follows this recomputed
     * action rather than the one drawn.
     */
    private fun onButtonClicked(view: View) {
        val event = event ?: return
        // Null for any tapped view that is not a `SolnotorButton`, which may include the note.
        val clickedView = view as? SolnotorButton
        when (val status = event.getBookingAction(isBookedByMe, isInteractive)) {
            is CalendarEvent.BookingAction.BookingClosed,
            is CalendarEvent.BookingAction.UnbookingClosed -> listener?.onClosedBookingClicked(event, clickedView)
            is CalendarEvent.BookingAction.CheckedInStatus -> listener?.onShowPassClicked(event, clickedView)
            is CalendarEvent.BookingAction.Joinable -> listener?.onJoinClicked(event, clickedView)
            is CalendarEvent.BookingAction.Attended -> listener?.onCancelRequested(event, clickedView) {
                if (it) listener?.onActionClicked(event, clickedView, status)
            }
            is CalendarEvent.BookingAction.Booked -> when (event.isCheckInEnabled()) {
                true -> {
                    // The `!= false` test counts a null number as blank. For example, null gives
                    // null != false, true; "" gives true; "A12" gives false and goes to
                    // `onActionClicked`.
                    if (event.getReservationNumber()?.isBlank() != false) {
                        listener?.onBookOrRemindClicked(event, clickedView, status)
                    } else {
                        listener?.onActionClicked(event, clickedView, status)
                    }
                }
                else -> listener?.onActionClicked(event, clickedView, status)
            }
            else -> listener?.onActionClicked(event, clickedView, status)
        }
    }

    /**
     * Draws a non-Cancelled status into the button and note. The resets below come first so a
     * previous bind's icon, note text, note click handling and note minimum size do not carry over
     * into this one.
     */
    private fun applyStatus(status: CalendarEvent.BookingAction, canMark: Boolean) {
        android.util.Log.d("CalendarEventAction", "$event")
        // Hides the follow block that a Cancelled bind may have shown and brings back the button
        // area.
        ViewUtils.hide(binding.classActionOpenContainer)
        ViewUtils.show(binding.classActionButtonContainer)
        ViewUtils.show(binding.classActionButton)
        // Clears the lock icon a Locked style may have left, since `applyButtonStyle` only adds
        // it.
        binding.classActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.classActionButton.setTrackingLabel(event!!.getTitle())
        binding.classActionButton.isEnabled = true
        ViewUtils.show(binding.classActionButtonExtra)
        binding.classActionButtonExtra.text = ""
        binding.classActionButtonExtra.setOnClickListener(null)
        binding.classActionButtonExtra.isClickable = false
        binding.classActionButtonExtra.minHeight = 0
        binding.classActionButtonExtra.minWidth = 0
        // Each branch sets the button style and label, then either fills the note or hides it.
        when (status) {
            is CalendarEvent.BookingAction.Unbookable, is CalendarEvent.BookingAction.Confirmed -> {
                applyButtonStyle(Style.Border, context.getString(R.string.class_checkin))
                ViewUtils.hide(binding.classActionButtonExtra)
            }
            is CalendarEvent.BookingAction.ConfirmedStatus -> {
                applyButtonStyle(Style.Hidden, context.getString(R.string.class_checkin_waiting_for_pass))
                ViewUtils.hide(binding.classActionButtonExtra)
            }
            is CalendarEvent.BookingAction.BookedStatus -> {
                applyButtonStyle(Style.Hidden, context.getString(R.string.class_checkin_no_ticket))
                ViewUtils.hide(binding.classActionButtonExtra)
            }
            is CalendarEvent.BookingAction.CheckedInStatus -> {
                applyButtonStyle(Style.Filled, context.getString(R.string.class_showPass))
                ViewUtils.hide(binding.classActionButtonExtra)
            }
            is CalendarEvent.BookingAction.BookingClosed -> {
                applyButtonStyle(Style.Hidden, "")
                binding.classActionButtonExtra.setText(R.string.class_booking_closed)
            }
            is CalendarEvent.BookingAction.UnbookingClosed -> {
                applyButtonStyle(Style.Hidden, "")
                binding.classActionButtonExtra.setText(R.string.class_unbooking_closed)
            }

            is CalendarEvent.BookingAction.Unavailable -> {
                applyButtonStyle(Style.Border, context.getString(R.string.class_book))
                ViewUtils.hide(binding.classActionButtonExtra)
            }
            is CalendarEvent.BookingAction.Booked -> when {
                // For example, a `spotsLeft` of 3 gives a Book button with a spots-left note,
                // while 0 shows the same button with the note hidden.
                status.spotsLeft != null -> {
                    applyButtonStyle(Style.Border, context.getString(R.string.class_book))
                    if (status.spotsLeft!! > 0) {
                        binding.classActionButtonExtra.text = context.getString(R.string.class_spots_left, status.spotsLeft)
                    } else {
                        ViewUtils.hide(binding.classActionButtonExtra)
                    }
                }
                else -> {
                    applyButtonStyle(Style.Border, context.getString(R.string.class_detail_remind))
                    val participantCount = event!!.getParticipantCount()
                    if (participantCount > 0) binding.classActionButtonExtra.text = context.getString(R.string.class_people_interested, participantCount)
                    else ViewUtils.hide(binding.classActionButtonExtra)
                }
            }

            is CalendarEvent.BookingAction.Blocked,
            is CalendarEvent.BookingAction.Expired -> {
                // A non-participant sees a locked button whose note is hidden, although its
                // penalty or premium text is still set below. Anyone else sees no button and only
                // that note.
                if (event!!.getUserStatus() == CalendarEvent.UserStatus.NotParticipant) {
                    ViewUtils.hide(binding.classActionButtonExtra)
                    applyButtonStyle(Style.Locked, "")
                } else {
                    applyButtonStyle(Style.Hidden, "")
                }
                if (status is CalendarEvent.BookingAction.Blocked) {
                    binding.classActionButtonExtra.setText(R.string.class_penalty)
                } else {
                    binding.classActionButtonExtra.setText(R.string.class_premium)
                }
            }
            is CalendarEvent.BookingAction.Joinable -> {
                // Only an interactive bind gets a join button, styled FilledAccent when
                // `AnalyticsTracker.isEnabled` is false and Filled otherwise. A non-interactive
                // bind shows nothing.
                if (isInteractive) {
                    applyButtonStyle(if (!AnalyticsTracker.isEnabled) Style.FilledAccent else Style.Filled, context.getString(R.string.class_join_now))
                    ViewUtils.hide(binding.classActionButtonExtra)
                } else {
                    applyButtonStyle(Style.Hidden, "")
                    ViewUtils.hide(binding.classActionButtonExtra)
                }
            }

            is CalendarEvent.BookingAction.Penalized -> when {
                // The mark-as-done button needs both the caller's `canMark` and the status's own
                // flag. Otherwise only the class-over note shows.
                canMark && status.isMarkable -> {
                    applyButtonStyle(Style.Border, context.getString(R.string.mark_as_done))
                    ViewUtils.hide(binding.classActionButtonExtra)
                }
                else -> {
                    applyButtonStyle(Style.Hidden, "")
                    binding.classActionButtonExtra.setText(R.string.class_over)
                }
            }

            is CalendarEvent.BookingAction.Completed -> when {
                // Same pattern as Penalized: the unmark button needs `canMark` and `isUnmarkable`,
                // and otherwise only a done note shows.
                canMark && status.isUnmarkable -> {
                    applyButtonStyle(Style.Filled, context.getString(R.string.class_unmark))
                    ViewUtils.hide(binding.classActionButtonExtra)
                }
                else -> {
                    applyButtonStyle(Style.Hidden, "")
                    binding.classActionButtonExtra.setText(R.string.class_done)
                }
            }

            is CalendarEvent.BookingAction.Attended -> {
                // The label is unbook when booking is still available, otherwise
                // remove-from-my-classes. The note prefers the event number and falls back to
                // participant text. For example, number "" and count 5 without a participants
                // label gives the people-interested text.
                applyButtonStyle(Style.Filled, context.getString(if (status.isBookingAvailable) R.string.class_unbook else R.string.class_remove_from_myclasses))
                val number = event!!.getNumber()
                if (number.isNotBlank()) {
                    binding.classActionButtonExtra.text = "${context.getString(R.string.class_number_short)} $number"
                } else {
                    val participantCount = event!!.getParticipantCount()
                    when {
                        participantCount > 0 && event!!.hasParticipantsLabel() -> binding.classActionButtonExtra.text = context.getString(R.string.eventdetail_participants, participantCount)
                        participantCount > 0 -> binding.classActionButtonExtra.text = context.getString(R.string.class_people_interested, participantCount)
                        else -> ViewUtils.hide(binding.classActionButtonExtra)
                    }
                }
            }

            is CalendarEvent.BookingAction.Limited -> when {
                // A bookable limited class offers booking with an interest count. Otherwise the
                // user is on the waiting list and may leave it.
                status.isBookable -> {
                    applyButtonStyle(Style.Border, context.getString(R.string.class_book))
                    val participantCount = event!!.getParticipantCount()
                    when {
                        participantCount > 0 -> binding.classActionButtonExtra.text = context.getString(R.string.class_people_interested, participantCount)
                        else -> ViewUtils.hide(binding.classActionButtonExtra)
                    }
                }
                else -> {
                    applyButtonStyle(Style.Filled, context.getString(R.string.class_remove_from_waiting_list))

                    // The super custom app reads a different position field. When the chosen
                    // position is null, a plain waiting-list note replaces the numbered one.
                    val waitingListPosition = when {
                        context.isSuperCustomApp() -> status.superCustomPosition
                        else -> status.position
                    }
                    when {
                        waitingListPosition != null -> binding.classActionButtonExtra.text = context.getString(R.string.class_waitinglist_position, waitingListPosition)
                        else -> binding.classActionButtonExtra.setText(R.string.common_waiting_list)
                    }
                }
            }

            is CalendarEvent.BookingAction.Waitlisted -> {
                applyButtonStyle(Style.Border, context.getString(R.string.class_join_waiting_list))
                // The count is turned into a string before formatting, so the resource's
                // placeholder receives text, not a number.
                binding.classActionButtonExtra.text = String.format(context.getString(R.string.class_waiting_count), status.waitingCount.toString())
            }

            is CalendarEvent.BookingAction.TooManyParticipants -> {
                applyButtonStyle(Style.Hidden, "")
                binding.classActionButtonExtra.setText(R.string.class_to_much_participants)
            }

            is CalendarEvent.BookingAction.Ongoing -> {
                applyButtonStyle(Style.Hidden, "")
                binding.classActionButtonExtra.setText(R.string.class_ongoing)
            }

            else -> android.util.Log.d("CalendarEventActionView", "Unknown type $status")
        }

        // With booking or cancelling closed the note is all that shows, in the button's place: a tap
        // on it is the closed booking's tap (the booking rules).
        if (status is CalendarEvent.BookingAction.BookingClosed || status is CalendarEvent.BookingAction.UnbookingClosed) {
            // A 48dp minimum height and the button's width make the note a tap target about the
            // size of the hidden button.
            binding.classActionButtonExtra.setOnClickListener(clickListener)
            binding.classActionButtonExtra.minHeight = ViewUtils.dpToPx(context, 48)
            binding.classActionButtonExtra.minWidth = ViewUtils.getDimenPx(this, R.dimen.calendar_event_bt_width)
        }

        // Runs after every branch, so `showExtraInfo == false` hides the note whatever the status
        // chose. When it is true, the branches' visibility stands.
        if (!showExtraInfo) {
            ViewUtils.setVisible(binding.classActionButtonExtra, showExtraInfo)
        }
    }

    /**
     * Builds the customizations for one style and applies them. Every disabled colour is its base
     * colour with alpha 0x55, that is 85 of 255 or about one third opacity.
     */
    private fun applyButtonStyle(style: Style, buttonText: String) {
        val builder: SolnotorButton.Builder = when (style) {
            Style.FilledAccent -> {
                val accentBg = theme.primaryColor
                val accentText = theme.onPrimaryColor
                SolnotorButton.builder()
                    .backgroundColor(accentBg).backgroundPressedColor(accentBg).backgroundDisabledColor(ColorUtils.setAlphaComponent(accentBg, 0x55)) // BG
                    .borderColor(accentBg).borderPressedColor(accentBg).borderDisabledColor(ColorUtils.setAlphaComponent(accentBg, 0x55)) // border
                    .textColor(accentText).textPressedColor(accentText).textDisabledColor(ColorUtils.setAlphaComponent(accentText, 0x55)) // text
                    .roundCorners(true).progressColor(accentBg).text(buttonText)
            }
            Style.Filled -> {
                // The first matching branch wins. A primary-coloured background takes the inverse
                // colour, then a custom theme takes its primary colour, and otherwise
                // `defaultColour` is used.
                val fillColor = when {
                    onPrimaryColorBackground -> theme.inverseColor
                    ContextUtils.isCustomTheme(context) && onPrimaryColorBackground -> theme.onPrimaryColor
                    ContextUtils.isCustomTheme(context) -> theme.primaryColor
                    else -> defaultColour
                }
                // Picked in the same order as the fill so label and fill stay a matching pair.
                val labelColor = when {
                    onPrimaryColorBackground -> theme.onInverseColor
                    ContextUtils.isCustomTheme(context) && onPrimaryColorBackground -> theme.primaryColor
                    ContextUtils.isCustomTheme(context) -> theme.onPrimaryColor
                    else -> ContextUtils.getColor(context, R.color.accent_colour)
                }

                SolnotorButton.builder()
                    .backgroundColor(fillColor).backgroundPressedColor(fillColor).backgroundDisabledColor(ColorUtils.setAlphaComponent(fillColor, 0x55)) // BG
                    .borderColor(fillColor).borderPressedColor(fillColor).borderDisabledColor(ColorUtils.setAlphaComponent(fillColor, 0x55)) // border
                    .textColor(labelColor).textPressedColor(labelColor).textDisabledColor(ColorUtils.setAlphaComponent(labelColor, 0x55)) // text
                    .roundCorners(true).progressColor(fillColor).text(buttonText)
            }
            // Outline look: the resting fill is `accentColour`, while border and text use
            // `disabledTextColor`. When pressed, the fill becomes that colour and the text
            // switches to `textColor`.
            Style.Border -> {
                val textColor = when {
                    onPrimaryColorBackground -> theme.onInverseColor
                    ContextUtils.isCustomTheme(context) -> theme.primaryColor
                    else -> ContextUtils.getColor(context, R.color.accent_colour)
                }
                val disabledTextColor = when {
                    onPrimaryColorBackground -> theme.inverseColor
                    ContextUtils.isCustomTheme(context) -> theme.primaryColor
                    else -> defaultColour
                }

                SolnotorButton.builder()
                    .backgroundColor(accentColour).backgroundPressedColor(disabledTextColor).backgroundDisabledColor(ColorUtils.setAlphaComponent(disabledTextColor, 0x55))
                    .borderColor(disabledTextColor).borderPressedColor(disabledTextColor).borderDisabledColor(accentColour)
                    .textColor(disabledTextColor).textPressedColor(textColor).textDisabledColor(ColorUtils.setAlphaComponent(disabledTextColor, 0x55))
                    .progressColor(disabledTextColor).roundCorners(true).text(buttonText)
            }
            // Hides the button and sets only text; the Hidden branches of `applyStatus` pass "".
            Style.Hidden -> {
                ViewUtils.hide(binding.classActionButton)
                SolnotorButton.builder().text(buttonText)
            }
            // The lock icon goes in the top drawable slot, above the text, and no text colours are
            // set for this style.
            Style.Locked -> {
                binding.classActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_locked, 0, 0
                )
                SolnotorButton.builder().backgroundColor(lockedColour).backgroundPressedColor(lockedColour).backgroundDisabledColor(ColorUtils.setAlphaComponent(lockedColour, 0x55))
                    .borderColor(lockedColour).borderPressedColor(lockedColour).borderDisabledColor(ColorUtils.setAlphaComponent(lockedColour, 0x55))
                    .progressColor(theme.primaryColor).roundCorners(true).text(buttonText)
            }
        }
        // The customizations take effect only here, after the icon or visibility changes made
        // inside the branches.
        binding.classActionButton.setCustomizations(builder)
    }

    /**
     * Detaches the listener from both buttons. The note's listener is not touched here, but
     * `applyStatus` clears it on every bind and its taps do nothing with a null listener.
     */
    fun clearListeners() {
        listener = null
        binding.classActionOpenButton.setOnClickListener(null)
        binding.classActionButton.setOnClickListener(null)
    }

    /**
     * Sets the button width to the standard event-button dimension and stops a running spinner. It
     * runs after every bind and on detach, so a loading state does not carry over to new data or a
     * later reattach.
     */
    fun resetButton() {
        binding.classActionButton.setCustomizations(
            SolnotorButton.builder().width(ViewUtils.getDimenPx(this, R.dimen.calendar_event_bt_width))
        )

        if (binding.classActionButton.isLoading()) {
            binding.classActionButton.stopLoading()
        }
    }

    /**
     * Gives callers direct access to the action button, for example to drive its loading state.
     */
    fun getActionButton(): SolnotorButton = binding.classActionButton

    /**
     * `status` defaults to the event's own booking action for the given flags. All three fields
     * are stored before drawing, because `applyStatus` reads `event` and a later click recomputes
     * the action from them.
     */
    fun bind(
        event: CalendarEvent,
        isBookedByMe: Boolean = false,
        isInteractive: Boolean = false,
        canMark: Boolean = true,
        status: CalendarEvent.BookingAction = event.getBookingAction(isBookedByMe, isInteractive)
    ) {

        this.event = event
        this.isBookedByMe = isBookedByMe
        this.isInteractive = isInteractive

        when (status) {
            is CalendarEvent.BookingAction.Cancelled -> {
                ViewUtils.show(binding.classActionOpenContainer)
                ViewUtils.hide(binding.classActionButtonContainer)

                // A Cancelled status requires a non-null date; the `!!` throws otherwise.
                val d = event.getDate()!!
                // The pattern gives a short weekday and a two-digit day, and the time follows the
                // device's 12- or 24-hour setting.
                val text = DateUtils2.formatDate(d, "EEE dd") + " - " + DateFormat.getTimeFormat(context).format(d)
                binding.classActionOpenAt.text = text

                // A filled bell marks an event already followed. With extra info the icon keeps
                // its own colours; otherwise it is tinted to match the button text colour set
                // below.
                val followDrawable: Drawable? = when {
                    showExtraInfo -> ContextCompat.getDrawable(context, if (status.isFollowing) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new)
                    else -> {
                        val colour = when {
                            onPrimaryColorBackground -> theme.inverseColor
                            else -> defaultColour
                        }
                        DrawableUtils.getTintedDrawable(
                            context,
                            if (status.isFollowing) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new,
                            colour
                        )
                    }
                }
                binding.classActionOpenButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    followDrawable, null, null, null
                )
                // The label offers the opposite of the current follow state, and a tap on this
                // button goes through the shared click listener.
                binding.classActionOpenButton.text =
                    context.getString(if (status.isFollowing) R.string.class_do_not_follow else R.string.class_follow)
                binding.classActionOpenButton.setTextColor(
                    when {
                        onPrimaryColorBackground -> theme.inverseColor
                        else -> defaultColour
                    }
                )
                // The date and its title appear only with extra info.
                ViewUtils.setVisible(binding.classActionOpenAtTitle, showExtraInfo)
                ViewUtils.setVisible(binding.classActionOpenAt, showExtraInfo)
            }
            else -> applyStatus(status, canMark)
        }
        // Runs for both branches, so every bind leaves the button at its standard width with no
        // spinner.
        resetButton()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Done after the superclass call so a spinner left running while the view was attached is
        // stopped.
        resetButton()
    }

    /**
     * Wires both buttons to the shared handler. The note gets the handler from `applyStatus` only
     * in closed states, and calling this again simply replaces the listener.
     */
    fun setButtonClickListener(listener: CalendarEventActionListener) {
        this.listener = listener
        binding.classActionOpenButton.setOnClickListener(clickListener)
        binding.classActionButton.setOnClickListener(clickListener)
    }
}
