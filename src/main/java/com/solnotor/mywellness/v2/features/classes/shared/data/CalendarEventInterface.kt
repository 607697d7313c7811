/*
 * Declares a feature module that supplies a calendar event's pass as observable
 * loading-then-result text, optional booking content, and a confirm-button flag, configured
 * through onCreate.
 */
package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.reflection.registry.FeatureModule
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

interface CalendarEventInterface : FeatureModule {
	fun getCalendarEventPass(event: CalendarEvent): LiveData<Resource<String>>
	/**
	 * Null means no booking content.
	 */
	fun getCalendarEventBookingContentFragment(event: CalendarEvent): Fragment?
	override fun onCreate(context: Context)
	fun showConfirmButton(): Boolean
}
