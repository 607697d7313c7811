/*
 * Holds a notification's task fields as Gson reads them, and accepts both capitalised and
 * lower-camel keys. From these fields it derives calendar dates and a display address. Each date
 * getter builds a fresh Calendar from taskDate on every call, and -1 marks an hour or minute that
 * was not supplied.
 */
package com.solnotor.mywellness.notifications.task.models

import androidx.annotation.Keep
import formatting.DateFormatter
import com.google.gson.annotations.SerializedName
import java.util.Calendar

@Keep
class NotificationTaskModel {
    @SerializedName(value = "Topic", alternate = ["topic"])
    var topic = ""

    @SerializedName(value = "TaskId", alternate = ["taskId"])
    var taskId = ""

    @SerializedName(value = "TaskName", alternate = ["taskName"])
    var taskName = ""

    @SerializedName(value = "StaffName", alternate = ["staffName"])
    var staffName = ""

    @SerializedName(value = "StaffPicture", alternate = ["staffPicture"])
    var staffPicture = ""

    @SerializedName(value = "FacilityAddress", alternate = ["facilityAddress"])
    var facilityAddress = ""

    @SerializedName(value = "FacilityName", alternate = ["facilityName"])
    var facilityName = ""

    /**
     * Only passed to DateFormatter.toCalendar, which defines how this number maps to a day.
     */
    @SerializedName(value = "TaskDate", alternate = ["taskDate"])
    var taskDate: Int = -1

    @SerializedName(value = "TaskStartHour", alternate = ["taskStartHour"])
    var taskStartHour: Int = -1

    @SerializedName(value = "TaskStartMinute", alternate = ["taskStartMinute"])
    var taskStartMinute: Int = -1

    @SerializedName(value = "TaskEndHour", alternate = ["taskEndHour"])
    var taskEndHour: Int = -1

    @SerializedName(value = "TaskEndMinute", alternate = ["taskEndMinute"])
    var taskEndMinute: Int = -1

    val endDate: Calendar
        get() {
            val calendar = DateFormatter.toCalendar(taskDate)

            // If only one of hour or minute is -1, neither is applied, and the time of day stays
            // whatever toCalendar returned.
            if (taskEndHour != -1 && taskEndMinute != -1) {
                calendar[Calendar.HOUR_OF_DAY] = taskEndHour
                calendar[Calendar.MINUTE] = taskEndMinute
            }
            return calendar
        }

    val startDate: Calendar
        get() {
            val calendar = DateFormatter.toCalendar(taskDate)

            if (taskStartHour != -1 && taskStartMinute != -1) {
                calendar[Calendar.HOUR_OF_DAY] = taskStartHour
                calendar[Calendar.MINUTE] = taskStartMinute
            }
            return calendar
        }

    val address: String
        get() {
            var address = ""
            // Example: name "A" and address "B" give "A, B". When only one of them is non-empty,
            // that one is returned alone. When both are empty, the empty string is returned.
            if (!facilityAddress.isEmpty() && !facilityName.isEmpty()) address =
                String.format("%s, %s", facilityName, facilityAddress) else if (facilityAddress.isEmpty() && !facilityName.isEmpty()) address =
                String.format("%s", facilityName) else if (!facilityAddress.isEmpty() && facilityName.isEmpty()) address =
                String.format("%s", facilityAddress)
            return address
        }
}
