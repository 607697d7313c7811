package persistence

import androidx.room.TypeConverter
import java.util.Date

/** The Room type converters every database of the app shares: dates as epoch milliseconds. */
open class BaseConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
