package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import common.AppExecutors
import resource.Resource

class DefaultCalendarEvent : CalendarEventInterface {
	/** The QR image service the pass is drawn by (setting calendar_event_pass_qr_address), the code appended. */
	private var passQrAddress = ""

	override fun onCreate(context: Context) {
		passQrAddress = context.getString(R.string.calendar_event_pass_qr_address)
	}

	override fun getCalendarEventPass(event: CalendarEvent): LiveData<Resource<String>> {
		val ret = MutableLiveData<Resource<String>>()
		// postValue may coalesce values, so if success is posted before the main thread applies
		// loading, observers only see success.
		ret.postValue(Resource.loading())
		AppExecutors.Instance.backgroundExecutor().execute {
			// The pass is a QR code image generated from the event id
			ret.postValue(Resource.success(passQrAddress + event.id))
		}
		return ret
	}

	override fun getCalendarEventBookingContentFragment(event: CalendarEvent): Fragment? {
		// Default events supply no booking content fragment.
		return null;
	}

	override fun showConfirmButton(): Boolean {
		return true
	}
}
