/*
 * Reads and writes BodyParts as a JSON object with three keys, using Moshi's nullable integer and
 * string adapters. fromJson records in a bit mask which keys appeared. It calls the plain
 * constructor when all three did, and otherwise a cached reflective constructor that fills the
 * omitted properties with their null defaults. toJson always emits all three keys in order and
 * rejects a null value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BodyPartsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyParts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("score", "bodyPart",
      "endUserBodyPartName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "score")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bodyPart")

  @Volatile
  private var constructorRef: Constructor<BodyParts>? = null

  override fun fromJson(reader: JsonReader): BodyParts {
    var score: Int? = null
    var bodyPart: String? = null
    var endUserBodyPartName: String? = null
    // Bits 0 to 2 track score, bodyPart and endUserBodyPartName. With only score present the mask
    // is 0xfffffffe, so bits 1 and 2 keep their null defaults, giving the same object the direct
    // call would.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          score = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bodyPart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endUserBodyPartName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: direct call; otherwise the synthetic constructor fills defaults
    return if (mask0 == 0xfffffff8.toInt()) {
      BodyParts(
        score = score,
        bodyPart = bodyPart,
        endUserBodyPartName = endUserBodyPartName
      )
    } else {
      // Looked up once by parameter types, which must follow the property order and end with the
      // mask and marker; a mismatch fails with NoSuchMethodException.
      val localConstructor = constructorRef ?: BodyParts::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor.newInstance(
          score,
          bodyPart,
          endUserBodyPartName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BodyParts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    nullableIntAdapter.toJson(writer, value_.score)
    writer.name("bodyPart")
    nullableStringAdapter.toJson(writer, value_.bodyPart)
    writer.name("endUserBodyPartName")
    nullableStringAdapter.toJson(writer, value_.endUserBodyPartName)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 for the prefix, 9 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BodyParts").append(')') }
}
