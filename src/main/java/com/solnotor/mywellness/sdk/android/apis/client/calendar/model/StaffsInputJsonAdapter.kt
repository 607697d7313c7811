package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StaffsInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaffsInput>() {
  /**
   * Index 0 here is both the branch in fromJson and bit 0 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facilityId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facilityId")

  @Volatile
  private var constructorRef: Constructor<StaffsInput>? = null

  override fun fromJson(reader: JsonReader): StaffsInput {
    var facilityId: String? = null
    // Each bit still set marks a parameter that was absent and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 of -1 leaves -2, so this branch runs only when facilityId was present, even
    // as null.
    if (mask0 == -2) {
      // All parameters were read, so the primary constructor is called directly.
      return StaffsInput(
          facilityId = facilityId)
    }
    // Some parameters are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<StaffsInput> = this.constructorRef
        ?: StaffsInput::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // This is reached only when facilityId is absent. mask0 is still -1, so the constructor
    // applies the default.
    return localConstructor.newInstance(
        facilityId,
        mask0,
        null)
  }

  /**
   * A null facilityId is left out of the output unless the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: StaffsInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StaffsInput)"
}
