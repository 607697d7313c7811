/*
 * Converts ClassParticipant objects to and from JSON objects with Moshi, using the keys nickName,
 * pictureUrl, station and isMe. Reading fills local variables and a bitmask that records which
 * keys appeared. The mask then picks either the primary constructor or a reflective one that
 * applies Kotlin defaults to the absent keys. That reflective constructor is cached in a field
 * shared across calls. Writing emits all four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ClassParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<ClassParticipant>() {
    /**
     * The order of the keys here sets the indexes that selectName returns and that the when
     * branches below match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickName", "pictureUrl",
            "station", "isMe")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMe")

    @Volatile
    private var constructorRef: Constructor<ClassParticipant>? = null

    override fun fromJson(reader: JsonReader): ClassParticipant {
        reader.beginObject()
        var nickName: String? = null
        var pictureUrl: String? = null
        var station: String? = null
        var isMe: Boolean? = null
        // All 32 bits start set, and each key that is read clears its own bit: nickName 1,
        // pictureUrl 2, station 4, isMe 8. A key sent as JSON null still counts as present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    station = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    isMe = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // This is true only when all four keys appeared. With only nickName and isMe present, mask
        // is -1 & ~1 & ~8 = 0xFFFFFFF6, so the else branch runs with bits 2 and 4 still set.
        if (mask == 0xFFFFFFF0.toInt()) {
            return ClassParticipant(
                    nickName = nickName,
                    pictureUrl = pictureUrl,
                    station = station,
                    isMe = isMe
            )
        } else {
            // The defaults constructor takes the values, then the mask whose set bits mark the
            // parameters to replace with defaults, then a marker passed as null. Concurrent first
            // calls may each look it up, and the volatile write keeps one of them.
            val localConstructor = constructorRef ?: ClassParticipant::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                    nickName,
                    pictureUrl,
                    station,
                    isMe,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClassParticipant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value.nickName)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value.pictureUrl)
        writer.name("station")
        nullableStringAdapter.toJson(writer, value.station)
        writer.name("isMe")
        nullableBooleanAdapter.toJson(writer, value.isMe)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClassParticipant)"
}
