package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * This file was generated. DO NOT EDIT!
 */
internal class ServiceDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
        "description", "pictureUrl", "duration", "allRoles", "roleItemIds", "maxNumberOfParticipants",
        "canBeBookedByMembers", "bookingInterval", "bookingIntervalIsForStaff", "forAFee",
        "color", "owner", "ownerId", "isAvailable", "isEditable", "cancellationMinutesInAdvance",
        "thirdPartiesActivityId", "thirdPartiesActivityName", "physicalActivityId", "staffIds",
        "productGroups", "skus")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "duration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allRoles")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "roleItemIds")

    private val nullableListOfDisplayProductGroupAdapter: JsonAdapter<List<DisplayProductGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisplayProductGroup::class.java),
        emptySet(), "productGroups")

    private val nullableListOfDisplaySkuItemAdapter: JsonAdapter<List<DisplaySkuItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisplaySkuItem::class.java),
        emptySet(), "skus")

    @Volatile
    private var constructorRef: Constructor<ServiceDetails>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ServiceDetails").append(')') }

    override fun fromJson(reader: JsonReader): ServiceDetails {
        reader.beginObject()
        var mask0 = 0xffffffff.toInt()
        var arg0: String? = null
        var arg1: String? = null
        var arg2: String? = null
        var arg3: String? = null
        var arg4: String? = null
        var arg5: Int? = null
        var arg6: Boolean? = null
        var arg7: List<String>? = null
        var arg8: Int? = null
        var arg9: Boolean? = null
        var arg10: Int? = null
        var arg11: Boolean? = null
        var arg12: Boolean? = null
        var arg13: String? = null
        var arg14: String? = null
        var arg15: String? = null
        var arg16: Boolean? = null
        var arg17: Boolean? = null
        var arg18: Int? = null
        var arg19: String? = null
        var arg20: String? = null
        var arg21: String? = null
        var arg22: List<String>? = null
        var arg23: List<DisplayProductGroup>? = null
        var arg24: List<DisplaySkuItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arg0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }

                1 -> {
                    arg1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }

                2 -> {
                    arg2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }

                3 -> {
                    arg3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }

                4 -> {
                    arg4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }

                5 -> {
                    arg5 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }

                6 -> {
                    arg6 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }

                7 -> {
                    arg7 = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }

                8 -> {
                    arg8 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }

                9 -> {
                    arg9 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }

                10 -> {
                    arg10 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }

                11 -> {
                    arg11 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }

                12 -> {
                    arg12 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000.inv())
                }

                13 -> {
                    arg13 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000.inv())
                }

                14 -> {
                    arg14 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000.inv())
                }

                15 -> {
                    arg15 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8000.inv())
                }

                16 -> {
                    arg16 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10000.inv())
                }

                17 -> {
                    arg17 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20000.inv())
                }

                18 -> {
                    arg18 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40000.inv())
                }

                19 -> {
                    arg19 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80000.inv())
                }

                20 -> {
                    arg20 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100000.inv())
                }

                21 -> {
                    arg21 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200000.inv())
                }

                22 -> {
                    arg22 = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400000.inv())
                }

                23 -> {
                    arg23 = nullableListOfDisplayProductGroupAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800000.inv())
                }

                24 -> {
                    arg24 = nullableListOfDisplaySkuItemAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000000.inv())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfe000000.toInt()) {
            return ServiceDetails(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10,
                arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22,
                arg23, arg24)
        } else {
            @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = ServiceDetails::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9,
                arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22,
                arg23, arg24,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("pictureUrl")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("allRoles")
        nullableBooleanAdapter.toJson(writer, value_.allRoles)
        writer.name("roleItemIds")
        nullableListOfStringAdapter.toJson(writer, value_.roleItemIds)
        writer.name("maxNumberOfParticipants")
        nullableIntAdapter.toJson(writer, value_.maxNumberOfParticipants)
        writer.name("canBeBookedByMembers")
        nullableBooleanAdapter.toJson(writer, value_.canBeBookedByMembers)
        writer.name("bookingInterval")
        nullableIntAdapter.toJson(writer, value_.bookingInterval)
        writer.name("bookingIntervalIsForStaff")
        nullableBooleanAdapter.toJson(writer, value_.bookingIntervalIsForStaff)
        writer.name("forAFee")
        nullableBooleanAdapter.toJson(writer, value_.forAFee)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value_.owner)
        writer.name("ownerId")
        nullableStringAdapter.toJson(writer, value_.ownerId)
        writer.name("isAvailable")
        nullableBooleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("isEditable")
        nullableBooleanAdapter.toJson(writer, value_.isEditable)
        writer.name("cancellationMinutesInAdvance")
        nullableIntAdapter.toJson(writer, value_.cancellationMinutesInAdvance)
        writer.name("thirdPartiesActivityId")
        nullableStringAdapter.toJson(writer, value_.thirdPartiesActivityId)
        writer.name("thirdPartiesActivityName")
        nullableStringAdapter.toJson(writer, value_.thirdPartiesActivityName)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, value_.physicalActivityId)
        writer.name("staffIds")
        nullableListOfStringAdapter.toJson(writer, value_.staffIds)
        writer.name("productGroups")
        nullableListOfDisplayProductGroupAdapter.toJson(writer, value_.productGroups)
        writer.name("skus")
        nullableListOfDisplaySkuItemAdapter.toJson(writer, value_.skus)
        writer.endObject()
    }
}
