/*
 * Renders two status strips for a calendar event: the right strip shows check-in state and the
 * left strip shows the user's participation. bindStatus sets both strips on every call, first
 * choosing visibility, icon and text for the right strip, then for the left. When check-in status
 * is not None the right strip is visible, so the left text gets a trailing bullet to read as one
 * line with it.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import databinding.CalendarEventStatusBinding
import utils.DateUtils2
import utils.ViewUtils

class CalendarEventStatusView : FrameLayout {

    /**
     * Set in the init block, which runs for both constructors, so bindStatus can use it.
     */
    private lateinit var binding :CalendarEventStatusBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this FrameLayout's child.
        val calendarStatusView = LayoutInflater.from(context).inflate(R.layout.view_calendar_event_staus,this,false)
        binding = CalendarEventStatusBinding.bind(calendarStatusView)
        addView(calendarStatusView)
    }

    fun bindStatus(calendarEvent: CalendarEvent, actionStatus: CalendarEvent.BookingAction){
        // CheckInStatus None hides the right strip, Early shows when check-in opens, and any other
        // status shows confirmed or not confirmed.
        when (calendarEvent.checkInStatus){
            CalendarEvent.CheckInStatus.None -> ViewUtils.hide(binding.statusRight)
            CalendarEvent.CheckInStatus.Early ->{
                val checkinAt = calendarEvent.checkInOpensAt
                // Uses the weekday and day from "EEE dd" plus the device's 12/24-hour time format;
                // with no opening time the text is empty, but the strip and icon are still shown.
                val status = if(checkinAt != null) context.getString(R.string.check_in_opens,
                    DateUtils2.format(checkinAt, "EEE dd"), DateFormat.getTimeFormat(context).format(checkinAt))
                else ""

                binding.statusRightText.text = status
                binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark)
                ViewUtils.show(binding.statusRight)
            }
            else ->{
                ViewUtils.show(binding.statusRight)
                // Checked-in, confirmed and booked actions all count as confirmed and get the
                // filled checkmark; every other action gets the outline checkmark.
                if  (actionStatus is CalendarEvent.BookingAction.CheckedInStatus ||
                    actionStatus is CalendarEvent.BookingAction.ConfirmedStatus ||
                    actionStatus is CalendarEvent.BookingAction.BookedStatus) {
                    binding.statusRightText.setText(R.string.check_in_confirmed)
                    binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark_filled)
                }else{
                    binding.statusRightText.setText(R.string.check_in_not_confirmed)
                    binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark)
                }
            }
        }
        // Visible by default on each call, so a previous NotParticipant binding, which hides it,
        // does not carry over.
        ViewUtils.show(binding.statusLeft)

        when (calendarEvent.userStatus){
            CalendarEvent.UserStatus.NotParticipant-> ViewUtils.hide(binding.statusLeft)

            CalendarEvent.UserStatus.WaitingList -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_stop_watch)

                // The separator is only added when there is a waiting list position to show
                val withSeparator = with(calendarEvent) {
                    // With no counter the text is emptied while the stopwatch icon stays.
                    if (waitingListCounter != null) {
                        val st = context.getString(
                            R.string.class_waitinglist_position,
                            waitingListCounter
                        ).uppercase()
                        // The bullet is added only when check-in status is not None, which is when
                        // the right strip is shown.
                        if (checkInStatus != CalendarEvent.CheckInStatus.None) {
                            "$st • "
                        } else st
                    } else ""
                }

                binding.statusLeftText.text = withSeparator
            }

            CalendarEvent.UserStatus.Participant -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_booked)

                val booked = context.getString(R.string.class_booked)

                val status = booked.uppercase()

                // For example, a booked event with Early check-in shows the uppercase booked label
                // followed by " • ".
                val withSeparator = if (calendarEvent.checkInStatus != CalendarEvent.CheckInStatus.None) {
                    "$status • "
                } else status

                binding.statusLeftText.text = withSeparator
            }

            CalendarEvent.UserStatus.Completed -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_booked)

                val booked = context.getString(R.string.class_over)

                val status = booked.uppercase()

                // Completed follows the same separator rule as Participant, with the class-over
                // label instead of the booked one.
                val withSeparator = if (calendarEvent.checkInStatus != CalendarEvent.CheckInStatus.None) {
                    "$status • "
                } else status

                binding.statusLeftText.text = withSeparator
            }
        }
    }
}
