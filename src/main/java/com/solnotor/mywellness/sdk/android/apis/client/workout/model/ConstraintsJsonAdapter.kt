/*
 * Maps Constraints to and from a five-key JSON object, handing booleans, strings and the nested
 * discrete range to adapters obtained from Moshi. Parsing clears one mask bit per key seen. It
 * then uses the ordinary constructor if all five bits are cleared, and a cached defaults
 * constructor otherwise. Serialising writes every key in a fixed order, and passing null throws
 * instead of writing JSON null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ConstraintsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Constraints>() {
  /**
   * Index order ties each key to its branch and mask bit; additionalWeight is index 3 and clears
   * 0x8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isOptional", "physicalProperty",
      "constraintType", "additionalWeight", "discreteRange")

  /**
   * Shared by isOptional and additionalWeight.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOptional")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "physicalProperty")

  /**
   * The nested object is parsed by whatever adapter Moshi supplies for DiscreteRange, so that
   * adapter's rules apply inside this object.
   */
  private val nullableDiscreteRangeAdapter: JsonAdapter<DiscreteRange?> =
      moshi.adapter(DiscreteRange::class.java, emptySet(), "discreteRange")

  @Volatile
  private var constructorRef: Constructor<Constraints>? = null

  override fun fromJson(reader: JsonReader): Constraints {
    var isOptional: Boolean? = null
    var physicalProperty: String? = null
    var constraintType: String? = null
    var additionalWeight: Boolean? = null
    var discreteRange: DiscreteRange? = null
    // With only isOptional and discreteRange present the mask is 0xffffffee. Bits 1 to 3 stay set,
    // so physicalProperty, constraintType and additionalWeight take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isOptional = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          physicalProperty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          constraintType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          additionalWeight = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          discreteRange = nullableDiscreteRangeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: direct call; otherwise the synthetic constructor fills defaults
    return if (mask0 == 0xffffffe0.toInt()) {
      Constraints(
        isOptional = isOptional,
        physicalProperty = physicalProperty,
        constraintType = constraintType,
        additionalWeight = additionalWeight,
        discreteRange = discreteRange
      )
    } else {
      // The boolean parameters use the boxed type to match the nullable Boolean properties; the
      // trailing Int carries mask0, and the marker argument is passed as null.
      val localConstructor = constructorRef ?: Constraints::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, DiscreteRange::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          isOptional,
          physicalProperty,
          constraintType,
          additionalWeight,
          discreteRange,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Constraints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties appear as JSON null only when the writer serialises nulls; otherwise the
    // writer drops the name.
    writer.beginObject()
    writer.name("isOptional")
    nullableBooleanAdapter.toJson(writer, value_.isOptional)
    writer.name("physicalProperty")
    nullableStringAdapter.toJson(writer, value_.physicalProperty)
    writer.name("constraintType")
    nullableStringAdapter.toJson(writer, value_.constraintType)
    writer.name("additionalWeight")
    nullableBooleanAdapter.toJson(writer, value_.additionalWeight)
    writer.name("discreteRange")
    nullableDiscreteRangeAdapter.toJson(writer, value_.discreteRange)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Constraints").append(')') }
}
