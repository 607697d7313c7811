/*
 * Reads and writes RoleItem as a JSON object keyed roleId, name, isAssignable and permissions,
 * with permissions handled by a List<String> adapter built through Types.newParameterizedType.
 * fromJson tracks seen keys in a four-bit mask and uses the plain constructor only when all four
 * keys appeared. Otherwise it calls the reflected defaults constructor, cached in constructorRef,
 * so missing properties fall back to their null defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RoleItemJsonAdapter(moshi: Moshi) : JsonAdapter<RoleItem>() {
  /**
   * The indices 0 to 3 from selectName follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roleId", "name", "isAssignable",
      "permissions")

  /**
   * Used for both roleId and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "roleId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAssignable")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissions")

  @Volatile
  private var constructorRef: Constructor<RoleItem>? = null

  override fun fromJson(reader: JsonReader): RoleItem {
    var roleId: String? = null
    var name: String? = null
    var isAssignable: Boolean? = null
    var permissions: List<String>? = null
    // Bits 0 to 3 map to roleId, name, isAssignable and permissions; a repeated key overwrites the
    // earlier value, and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          roleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          isAssignable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          permissions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // Every property was read: call the primary constructor, otherwise let the defaults constructor fill the rest
    if (mask0 == 0xfffffff0.toInt()) {
      return RoleItem(
        roleId = roleId,
        name = name,
        isAssignable = isAssignable,
        permissions = permissions
      )
    } else {
      // List::class.java is the erased type of permissions; the int mask and the marker follow the
      // four property types in the lookup.
      val localConstructor: Constructor<RoleItem> = this.constructorRef ?:
          RoleItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          java.lang.Boolean::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        roleId,
        name,
        isAssignable,
        permissions,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoleItem?) {
    // Throws rather than writing null; callers that need JSON null should use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roleId")
    nullableStringAdapter.toJson(writer, value_.roleId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("isAssignable")
    nullableBooleanAdapter.toJson(writer, value_.isAssignable)
    writer.name("permissions")
    nullableListOfStringAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  /**
   * 30 is the length of GeneratedJsonAdapter(RoleItem).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RoleItem").append(')') }
}
