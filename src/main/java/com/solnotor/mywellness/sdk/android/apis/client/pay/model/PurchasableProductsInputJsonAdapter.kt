/*
 * Converts PurchasableProductsInput to and from JSON with Moshi, using three delegate adapters
 * shared across the nine fields. fromJson matches keys against the options table and records each
 * key it sees by clearing that key's bit in a mask. The mask then picks the constructor: the plain
 * one when all nine keys appeared, otherwise Kotlin's synthetic default-argument constructor,
 * found by reflection once and cached. toJson writes all nine keys in the options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchasableProductsInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchasableProductsInput>() {
    /**
     * Positions here are the branch numbers in fromJson, so reordering or inserting names breaks
     * the mapping unless the branches change with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "from",
        "groupsIds",
        "limit",
        "name",
        "sortDirection",
        "sortField",
        "status",
        "to",
    )

    /**
     * Serves currency, name, sortDirection, sortField and status; the name argument only labels
     * Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "currency",
    )

    /**
     * Serves from, limit and to.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "from",
    )

    private val nullableListOfGroupsIdAdapter: JsonAdapter<List<GroupsId>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GroupsId::class.java),
            emptySet(),
            "groupsIds",
        )

    /**
     * Cached reflective constructor; concurrent first calls may each look it up and store their
     * own result.
     */
    @Volatile
    private var constructorRef: Constructor<PurchasableProductsInput>? = null

    override fun fromJson(reader: JsonReader): PurchasableProductsInput {
        var currency: String? = null
        var from: Int? = null
        var groupsIds: List<GroupsId>? = null
        var limit: Int? = null
        var name: String? = null
        var sortDirection: String? = null
        var sortField: String? = null
        var status: String? = null
        var to: Int? = null
        // A set bit i means parameter i takes its default. Each branch clears its own bit even
        // when the JSON value is null, so an explicit null is passed instead of defaulted; with
        // these null defaults both give the same result. Example: with only currency and limit
        // present, -1 & ~1 & ~8 = 0xFFFFFFF6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    from = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    groupsIds = nullableListOfGroupsIdAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    sortDirection = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    sortField = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    to = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or selectName would next meet it where a name
                    // is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, meaning every key appeared at least
        // once, so no default is needed. A duplicate key clears the same bit again and keeps its
        // last value.
        return if (mask0 == 0xFFFFFE00.toInt()) {
            PurchasableProductsInput(
                currency = currency,
                from = from,
                groupsIds = groupsIds,
                limit = limit,
                name = name,
                sortDirection = sortDirection,
                sortField = sortField,
                status = status,
                to = to,
            )
        } else {
            // After the nine field types, the lookup adds an Int for the mask and the
            // DefaultConstructorMarker slot that Kotlin generates for default arguments.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: PurchasableProductsInput::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // mask0 is passed unchanged and the marker as null. In the 0xFFFFFFF6 example, from,
            // groupsIds, name, sortDirection, sortField, status and to take their null defaults.
            localConstructor.newInstance(
                currency,
                from,
                groupsIds,
                limit,
                name,
                sortDirection,
                sortField,
                status,
                to,
                mask0,
                null,
            )
        }
    }

    /**
     * Null input throws; wrap with nullSafe() to allow it. Null fields still go to their adapters,
     * and whether they appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PurchasableProductsInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("from")
        nullableIntAdapter.toJson(writer, value_.from)
        writer.name("groupsIds")
        nullableListOfGroupsIdAdapter.toJson(writer, value_.groupsIds)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sortDirection")
        nullableStringAdapter.toJson(writer, value_.sortDirection)
        writer.name("sortField")
        nullableStringAdapter.toJson(writer, value_.sortField)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("to")
        nullableIntAdapter.toJson(writer, value_.to)
        writer.endObject()
    }

    /**
     * 46 is the exact result length: 21 for the prefix, 24 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("PurchasableProductsInput")
        append(')')
    }
}
