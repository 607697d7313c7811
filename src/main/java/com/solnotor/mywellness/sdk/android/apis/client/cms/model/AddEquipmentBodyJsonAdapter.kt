/*
 * Converts AddEquipmentBody to and from a JSON object with the keys serialNumber and ownerUserId,
 * using one shared nullable string adapter. fromJson notes which keys appeared in a two-bit mask
 * and calls the plain constructor only when both did. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, which is looked up once and cached.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class AddEquipmentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddEquipmentBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "ownerUserId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serialNumber")

  @Volatile
  private var constructorRef: Constructor<AddEquipmentBody>? = null

  public override fun fromJson(reader: JsonReader): AddEquipmentBody {
    var serialNumber: String? = null
    var ownerUserId: String? = null
    // Bit 0 stands for serialNumber and bit 1 for ownerUserId; each bit stays set until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          serialNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          ownerUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -4 has all bits set but the low two. Example: if only ownerUserId is present, -1 with bit 1
    // cleared gives -3, so serialNumber takes its default of null.
    if (mask0 == -4) {
      return AddEquipmentBody(
          serialNumber = serialNumber, 
          ownerUserId = ownerUserId
      )
    }
    val localConstructor: Constructor<AddEquipmentBody>? = this.constructorRef
    val constructorRef =
        localConstructor
            ?: AddEquipmentBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    return constructorRef.newInstance(
        serialNumber,
        ownerUserId,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddEquipmentBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.name("ownerUserId")
    nullableStringAdapter.toJson(writer, value_.ownerUserId)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1, the exact length of the returned text.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AddEquipmentBody").append(')')
  }
}
