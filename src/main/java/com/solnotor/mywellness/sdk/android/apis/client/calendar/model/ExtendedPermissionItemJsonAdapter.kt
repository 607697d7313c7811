/*
 * Reads and writes ExtendedPermissionItem as a JSON object with keys permissionId, permissionName
 * and value. Each key is mapped through a nullable Moshi adapter for Int, String or Boolean.
 * fromJson walks the object once, keeps the last value seen for each key and clears one mask bit
 * per key. After endObject, the mask chooses between the plain constructor and a cached reflective
 * one that takes Kotlin defaults for missing keys. toJson writes the three keys in the same order
 * as the options list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ExtendedPermissionItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendedPermissionItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("permissionId", "permissionName",
            "value")

    /**
     * The boxed Int type yields an adapter that accepts JSON null as well as numbers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "permissionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "permissionName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ExtendedPermissionItem>? = null

    override fun fromJson(reader: JsonReader): ExtendedPermissionItem {
        reader.beginObject()
        var permissionId: Int? = null
        var permissionName: String? = null
        var value: Boolean? = null
        // Bits 1, 2 and 4 stand for permissionId, permissionName and value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    permissionId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    permissionName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    value = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 1, 2 and 4 cleared. An object with only permissionId gives
        // 0xFFFFFFFE and goes to the else branch.
        if (mask == 0xFFFFFFF8.toInt()) {
            return ExtendedPermissionItem(
                    permissionId = permissionId,
                    permissionName = permissionName,
                    value = value
            )
        } else {
            val localConstructor = constructorRef ?: ExtendedPermissionItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }
            // The mask tells the constructor which of the three arguments to ignore in favour of
            // their defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    permissionId,
                    permissionName,
                    value,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExtendedPermissionItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permissionId")
        nullableIntAdapter.toJson(writer, value.permissionId)
        writer.name("permissionName")
        nullableStringAdapter.toJson(writer, value.permissionName)
        writer.name("value")
        nullableBooleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExtendedPermissionItem)"
}
