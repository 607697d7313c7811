package app.util

import android.content.Context
import app.data.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date written with [pattern] in the device locale. */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** A yyyyMMdd partition date (20240315) as the start of that day. */
fun toDate(partitionDate: Int): Date = SimpleDateFormat("yyyyMMdd", Locale.US).parse(partitionDate.toString())!!

/** The date as the yyyyMMdd partition date the calendar service takes. */
fun toPartitionDate(date: Date): Int = date.toInt()

/** Whether this app serves a facility whose classes are booked through the facility (ERP) service. */
fun isRemoteFacility(context: Context): Boolean = context.resources.getBoolean(R.bool.is_remote_facility)
