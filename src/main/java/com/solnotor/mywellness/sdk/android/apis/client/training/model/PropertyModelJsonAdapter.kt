/*
 * Converts PropertyModel to and from JSON, reading strings and floats through adapters fetched
 * once from Moshi. fromJson gathers the seven keys into locals while a bitmask records whether the
 * last two keys appeared. It then calls the primary constructor, or, if either key was missing, a
 * cached reflective Kotlin defaults constructor. toJson writes all seven keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class PropertyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PropertyModel>() {
    /**
     * Key order sets the index selectName returns, so the when branches and the mask bits below
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "displayName",
            "unitOfMeasure", "value", "displayValue", "formattedDisplayValue",
            "unitOfMeasureShortString")

      private val nullableStringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, emptySet(), "name")
      private val nullableFloatAdapter: JsonAdapter<Float?> =
          moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

  /**
   * Caches the reflected defaults constructor; two threads racing on it only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PropertyModel>? = null

  /**
   * 35 is the exact length of the result: 21 for the prefix, 13 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PropertyModel").append(')')
    }

  override fun fromJson(reader: JsonReader): PropertyModel {
    var name: String? = null
    var displayName: String? = null
    var unitOfMeasure: String? = null
    var value: Float? = null
    var displayValue: Float? = null
    var formattedDisplayValue: String? = null
    var unitOfMeasureShortString: String? = null
    // Starts with all bits set; keys 5 and 6 clear their own bit even when their value is null, so
    // an explicit null is kept rather than replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          displayName = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          unitOfMeasure = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          value = nullableFloatAdapter.fromJson(reader)
        }
        4 -> {
          displayValue = nullableFloatAdapter.fromJson(reader)
        }
        5 -> {
          formattedDisplayValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          unitOfMeasureShortString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their value; a repeated known key overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, so both keys appeared; if only key 5 appeared,
    // the mask is 0xffffffbf and the reflective path is taken.
    if (mask0 == 0xffffff9f.toInt()) {
      return PropertyModel(
          name = name,
          displayName = displayName,
          unitOfMeasure = unitOfMeasure,
          value = value,
          displayValue = displayValue,
          formattedDisplayValue = formattedDisplayValue,
          unitOfMeasureShortString = unitOfMeasureShortString
      )
    }
    // The mask fills the extra Int slot and null fills the marker slot; each defaulted parameter
    // whose bit is still set receives its declared default.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: PropertyModel::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Float::class.javaObjectType,
        Float::class.javaObjectType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { constructorRef = it }
    return localConstructor.newInstance(
        name,
        displayName,
        unitOfMeasure,
        value,
        displayValue,
        formattedDisplayValue,
        unitOfMeasureShortString,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PropertyModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("unitOfMeasure")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasure)
    writer.name("value")
    nullableFloatAdapter.toJson(writer, value_.value)
    writer.name("displayValue")
    nullableFloatAdapter.toJson(writer, value_.displayValue)
    writer.name("formattedDisplayValue")
    nullableStringAdapter.toJson(writer, value_.formattedDisplayValue)
    writer.name("unitOfMeasureShortString")
    nullableStringAdapter.toJson(writer, value_.unitOfMeasureShortString)
    writer.endObject()
  }
}
