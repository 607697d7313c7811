/*
 * Converts Users objects to and from JSON objects with the keys id, nickName, pictureHttps and
 * hasPrivateProfile. fromJson matches each key against the options table, reads its value with a
 * shared nullable adapter and clears that key's bit in a mask. When the object ends, the mask
 * decides between the plain constructor and Kotlin's default-argument constructor, which is looked
 * up once and cached. toJson writes the four properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ConstPropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "NonAsciiCharacters", "FunctionName", "MemberVisibilityCanBePrivate", "ObjectLiteralToLambda", "RemoveExplicitTypeArguments", "ObjectPropertyName", "ClassName", "VARIABLE_WITH_REDUNDANT_INITIALIZER", "RedundantExplicitType", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks")
public class UsersJsonAdapter(moshi: Moshi) : JsonAdapter<Users>() {
  /**
   * The order of these names fixes the index selectName returns, so it must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickName",
      "pictureHttps", "hasPrivateProfile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Boolean type lets a JSON null be read and written as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasPrivateProfile")

  /**
   * Caches the default-argument constructor once it is first needed; if two threads race, both
   * find an equal constructor and either one is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Users>? = null

  public override fun fromJson(reader: JsonReader): Users {
    var id: String? = null
    var nickName: String? = null
    var pictureHttps: String? = null
    var hasPrivateProfile: Boolean? = null
    // Starts with every bit set; bit n is cleared when the key at option index n is read, so a set
    // bit marks a key absent from the JSON. An explicit JSON null still clears the bit, so that
    // property becomes null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped together with their whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          pictureHttps = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          hasPrivateProfile = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -16 has every bit set except the low four, meaning all four keys were present. Example: with
    // only id and nickName present, mask0 is -4, bits 2 and 3 are set, and the branch below runs.
    if (mask0 == -16) {
      return Users(
        id = id,
        nickName = nickName,
        pictureHttps = pictureHttps,
        hasPrivateProfile = hasPrivateProfile
      )
    }
    // When a key was missing, Kotlin's default-argument constructor receives the values plus
    // mask0, whose set bits pick the parameters that get their declared defaults; the trailing
    // null fills the marker parameter.
    val localConstructor: Constructor<Users>? = this.constructorRef
    val constructorRef =
        localConstructor
            ?: Users::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    return constructorRef.newInstance(
        id,
        nickName,
        pictureHttps,
        hasPrivateProfile,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Users?): Unit {
    // A null Users is refused; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is named and written, nulls included; whether a null actually appears depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("pictureHttps")
    nullableStringAdapter.toJson(writer, value_.pictureHttps)
    writer.name("hasPrivateProfile")
    nullableBooleanAdapter.toJson(writer, value_.hasPrivateProfile)
    writer.endObject()
  }

  /**
   * 27 is the exact length of GeneratedJsonAdapter(Users): 21 + 5 + 1.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Users").append(')')
  }
}
