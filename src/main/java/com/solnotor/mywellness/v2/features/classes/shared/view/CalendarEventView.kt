/*
 * Binds a calendar event to a card: rounded image, title, time range, staff or virtual label, room
 * or facility name, and an embedded action view. bind2 wires clicks on the whole card and on the
 * action view to the same listener callback, and reset clears those listeners before the view is
 * bound again. The public setOnClickListener is overridden so outside code cannot replace the
 * card's click handling; both methods go through super instead.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import analytics.AnalyticsTracker
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.squareup.picasso.Transformation
import com.solnotor.mywellness.mare.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import app.binding.CalendarClassItemBinding
import ui.extensions.loadResourceWithTransformsExtension as loadResourceWithTransforms
import ui.extensions.loadUrlResizedExtension as loadUrlResized
import textstyle.applyStyle
import utils.ViewUtils
import utils.color
import java.util.Locale

class CalendarEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding : CalendarClassItemBinding

    init {
        val calendarEventView = LayoutInflater.from(context).inflate(R.layout.view_calendar_event,this,false)
        binding = CalendarClassItemBinding.bind(calendarEventView)
        addView(calendarEventView)
    }

    /**
     * Clears the card and action-view listeners and resets the action button, so a reused view
     * does not keep firing for its previous event.
     */
    fun reset(){
        super.setOnClickListener(null)
        binding.classActionView.setOnClickListener(null)
        binding.classActionView.resetButton()
    }


    /**
     * isSelected and isCardAction go to the action view; isLegacyStyle only decides whether the
     * facility name may replace the room name.
     */
    fun bind2(event: CalendarEvent, isSelected: Boolean = false, listener: CalendarEventListener, isCardAction :Boolean = true, isLegacyStyle:Boolean = false) {
        super.setOnClickListener {
            listener.onEventClicked(this, event)
        }
        binding.classActionView.bind(event,isSelected,isCardAction)
        binding.classActionView.setOnClickListener {listener.onEventClicked(this, event)}
        binding.classActionView.setButtonClickListener(listener)

        // The corner radius comes from the theme, truncated to Int, with zero margin, and is used
        // for both the placeholder and the remote image.
        val tr = mutableListOf<Transformation>(RoundedCornersTransformation(SolnotorTheme.getInstance(context).cornerRadius.toInt(), 0))
        // A blank URL, including one of only spaces, falls back to the placeholder drawable.
        if (event.imageUrl.isBlank()) {
            binding.classImage.loadResourceWithTransforms(R.drawable.place_holder_card_image, tr)
        } else {
            binding.classImage
                .loadUrlResized(
                    event.imageUrl,
                    R.dimen.calendar_view_image_size,
                    R.dimen.calendar_view_image_size,
                    tr
                )
        }

        binding.className.text = event.title
        val format = DateFormat.getTimeFormat(context)
        // Both times use the device's 12/24-hour format, joined by a bullet.
        binding.classHour.text = "${format.format(event.startTime)} • ${format.format(event.endTime)}"
        with(binding.staffName) {
            if(!event.isVirtual){
                applyStyle(SolnotorStyle.Style.StandardBold)
                text = event.description
            }else{
                applyStyle(SolnotorStyle.Style.Standard)
                // The spaces around the label let the background colour extend past the letters,
                // since both spans cover the whole string.
                val virtualClass =  (" ${context.getString(R.string.virtual_class)} ").uppercase(Locale.getDefault())
                val span = SpannableString(virtualClass)
                span.setSpan(BackgroundColorSpan(context.color(R.color.action_colour)), 0, span.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(ForegroundColorSpan(context.color(R.color.main_colour)), 0, span.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = span
            }

        }


        val facility = event.facility
        // The facility name is used only outside legacy style, with a facility present and
        // analytics enabled; otherwise the room name is shown, so a legacy-style card always shows
        // the room.
        val shouldShowFacilityName = !isLegacyStyle &&
                facility != null &&
                AnalyticsTracker.isEnabled()

        // The non-null assertion holds because shouldShowFacilityName already requires a facility.
        val roomFacilityName = if (shouldShowFacilityName) facility!!.name else event.roomName
        binding.classRoomFacility.text = roomFacilityName

        // Live streaming replaces the room or facility line with the streaming marker, so exactly
        // one of the two is visible.
        if (event.isLiveStreaming) {
            ViewUtils.hide(binding.classRoomFacility)
            ViewUtils.show(binding.eventLiveStreaming)
        } else {
            ViewUtils.show(binding.classRoomFacility)
            ViewUtils.hide(binding.eventLiveStreaming)
        }
    }

    /**
     * Calls from outside only log and are ignored; bind2 sets the card listener through super.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        Log.d("CalendarEventView", "Use show instead")
    }

    /**
     * Extends the action listener, so one object handles both card clicks and the action-button
     * clicks passed to setButtonClickListener.
     */
    interface CalendarEventListener :CalendarEventActionView.CalendarEventActionListener {
        fun onEventClicked(view: CalendarEventView, calendarEvent: CalendarEvent)
    }

}
