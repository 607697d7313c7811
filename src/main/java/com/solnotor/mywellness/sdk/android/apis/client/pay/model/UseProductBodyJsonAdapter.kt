/*
 * Converts UseProductBody to and from JSON through three nullable adapters from Moshi, for
 * ExecutionMode, String and boxed Boolean. fromJson gathers the values into locals and clears one
 * bit of mask0 for each key it sees. If all six keys appeared, it calls the ordinary constructor.
 * Otherwise it calls a reflected constructor, cached in constructorRef, and passes the mask so
 * each absent property takes its declared default. toJson writes all six keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UseProductBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UseProductBody>() {

    /**
     * The when branches and mask bits in fromJson rely on this order for indices 0 to 5, so
     * reordering the names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("executionMode", "entityId",
            "entityItemId", "availabilityExtendedAfterUsage", "canBeRevertedAfterUsage",
            "calendarEventName")

    private val nullableExecutionModeAdapter: JsonAdapter<ExecutionMode?> =
        moshi.adapter(ExecutionMode::class.java, emptySet(), "executionMode")

    /**
     * One String adapter serves entityId, entityItemId and calendarEventName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activityId")

    /**
     * The boxed Boolean type matches the Boolean? properties and the parameter types used in the
     * constructor lookup below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "availabilityExtendedAfterUsage")

    /**
     * Concurrent first calls may each look up the constructor and store it. The volatile field
     * makes the stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<UseProductBody>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("UseProductBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UseProductBody {
        var executionMode: ExecutionMode? = null
        var activityId: String? = null
        var itemId: String? = null
        var availabilityExtendedAfterUsage: Boolean? = null
        var canBeRevertedAfterUsage: Boolean? = null
        var calendarEventName: String? = null
        // Bit i stands for option index i and is cleared once that key is read. An explicit null
        // therefore stays null rather than becoming the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    executionMode = nullableExecutionModeAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    activityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    availabilityExtendedAfterUsage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    canBeRevertedAfterUsage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    calendarEventName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, which means every key was present. For example,
        // with only executionMode and entityId, -1 & ~1 & ~2 = -4, so the else branch runs with
        // bits 2 to 5 still set.
        if (mask0 == -64) {
            return UseProductBody(
                executionMode = executionMode,
                activityId = activityId,
                itemId = itemId,
                availabilityExtendedAfterUsage = availabilityExtendedAfterUsage,
                canBeRevertedAfterUsage = canBeRevertedAfterUsage,
                calendarEventName = calendarEventName
            )

        } else {
            // The parameter list is the six property types followed by the int mask and the
            // marker. Set mask bits make this constructor use the declared defaults, and the
            // trailing null fills the marker slot.
            val localConstructor: Constructor<UseProductBody> = this.constructorRef ?:
            UseProductBody::class.java.getDeclaredConstructor(ExecutionMode::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                executionMode,
                activityId,
                itemId,
                availabilityExtendedAfterUsage,
                canBeRevertedAfterUsage,
                calendarEventName,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UseProductBody?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("executionMode")
        nullableExecutionModeAdapter.toJson(writer, value_.executionMode)
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value_.activityId)
        writer.name("entityItemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("availabilityExtendedAfterUsage")
        nullableBooleanAdapter.toJson(writer, value_.availabilityExtendedAfterUsage)
        writer.name("canBeRevertedAfterUsage")
        nullableBooleanAdapter.toJson(writer, value_.canBeRevertedAfterUsage)
        writer.name("calendarEventName")
        nullableStringAdapter.toJson(writer, value_.calendarEventName)
        writer.endObject()
    }
}
