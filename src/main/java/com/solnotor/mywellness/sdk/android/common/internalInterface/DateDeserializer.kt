package com.solnotor.mywellness.sdk.android.common.internalInterface

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the dates of the core services' replies: ISO-8601 date-times (with or without a zone,
 * with or without milliseconds), plain dates, the "/Date(ms)/" form and bare epoch milliseconds.
 */
class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val text = json.asString.trim()
        if (text.isEmpty()) return null
        MS_DATE.matchEntire(text)?.let { return Date(it.groupValues[1].toLong()) }
        text.toLongOrNull()?.let { return Date(it) }
        for (pattern in PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            if (!pattern.contains("XXX")) format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text)
            } catch (_: ParseException) {
            }
        }
        throw JsonParseException("Unparseable date: $text")
    }

    /** Parses [json] into [type], reading its dates with this deserializer. */
    fun <T> parse(json: String, type: Class<T>): T =
        GsonBuilder().registerTypeAdapter(Date::class.java, this).create().fromJson(json, type)

    private companion object {
        val MS_DATE = Regex("""/Date\((-?\d+)(?:[+-]\d{4})?\)/""")
        val PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )
    }
}
