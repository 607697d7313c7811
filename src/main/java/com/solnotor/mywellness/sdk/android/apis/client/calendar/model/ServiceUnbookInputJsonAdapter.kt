package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * This file was generated. DO NOT EDIT!
 */
internal class ServiceUnbookInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceUnbookInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("partitionDate", "serviceId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "partitionDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "serviceId")

    @Volatile
    private var constructorRef: Constructor<ServiceUnbookInput>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ServiceUnbookInput").append(')') }

    override fun fromJson(reader: JsonReader): ServiceUnbookInput {
        reader.beginObject()
        var mask0 = 0xffffffff.toInt()
        var arg0: Int? = null
        var arg1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arg0 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }

                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            return ServiceUnbookInput(arg0, arg1)
        } else {
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = ServiceUnbookInput::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(arg0, arg1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceUnbookInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partitionDate")
        nullableIntAdapter.toJson(writer, value_.partitionDate)
        writer.name("serviceId")
        nullableStringAdapter.toJson(writer, value_.serviceId)
        writer.endObject()
    }
}
