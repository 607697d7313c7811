/*
 * Converts AddEquipmentResponse to and from JSON with the keys ownerUserId, serials and
 * familyUserIds. The two string lists share one non-null list adapter. An explicit JSON null for
 * either list fails at once, while a missing key leaves its mask bit set and lets the
 * default-argument constructor supply an empty list. That constructor is found by reflection on
 * first need and cached in constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class AddEquipmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddEquipmentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ownerUserId", "serials",
      "familyUserIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ownerUserId")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "serials")

  @Volatile
  private var constructorRef: Constructor<AddEquipmentResponse>? = null

  public override fun fromJson(reader: JsonReader): AddEquipmentResponse {
    var ownerUserId: String? = null
    var serials: List<String>? = null
    var familyUserIds: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ownerUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          // Util.unexpectedNull builds a JsonDataException that names the property and the
          // reader's path; throwing here keeps the list properties non-null.
          serials = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serials",
              "serials", reader)

          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          familyUserIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUserIds",
              "familyUserIds", reader)

          mask0 = mask0 and 0x0000_0004.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -8 means all three keys were read. The lists cannot be null at this point, because a null
    // value would have thrown above, so the !! checks hold. Example: with only ownerUserId
    // present, mask0 is -2, and both lists become empty through the reflective path.
    if (mask0 == -8) {
      return AddEquipmentResponse(
          ownerUserId = ownerUserId, 
          serials = serials!!, 
          familyUserIds = familyUserIds!!
      )
    }
    val localConstructor: Constructor<AddEquipmentResponse>? = this.constructorRef
    // The parameter types match the three properties in order, followed by the int mask and the
    // marker.
    val constructorRef =
        localConstructor
            ?: AddEquipmentResponse::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    return constructorRef.newInstance(
        ownerUserId,
        serials,
        familyUserIds,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddEquipmentResponse?): Unit {
    // A null response is rejected; use nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The lists are written as JSON arrays, so an empty list becomes [] rather than being left
    // out.
    writer.beginObject()
    writer.name("ownerUserId")
    nullableStringAdapter.toJson(writer, value_.ownerUserId)
    writer.name("serials")
    listOfStringAdapter.toJson(writer, value_.serials)
    writer.name("familyUserIds")
    listOfStringAdapter.toJson(writer, value_.familyUserIds)
    writer.endObject()
  }

  /**
   * 42 = 21 + 20 + 1, the length of GeneratedJsonAdapter(AddEquipmentResponse).
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddEquipmentResponse").append(')')
  }
}
