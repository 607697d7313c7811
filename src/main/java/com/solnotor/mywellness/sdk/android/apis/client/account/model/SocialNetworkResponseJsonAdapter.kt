/*
 * Converts between JSON objects and SocialNetworkResponse using Moshi's streaming reader and
 * writer, handing each value to a per-type adapter taken from the Moshi instance at construction.
 * Reading collects the eleven fields into locals while a bitmask records which keys appeared. If
 * every key appeared, the primary constructor is called; otherwise the Kotlin defaults constructor
 * is found by reflection and cached in a shared field. Writing emits the same eleven names in
 * declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.internal.Util

public class SocialNetworkResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialNetworkResponse>() {
  /**
   * The order of these keys fixes the indexes selectName returns: index i matches branch i in
   * fromJson and bit i of the mask, so reordering the names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneTimeToken", "nickName",
      "country", "gender", "firstName",
      "lastName", "dateOfBirth", "unionId",
      "token", "result", "userId")

  /**
   * One String adapter serves all eight String fields; the last argument names a property only for
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oneTimeToken")

  private val nullableGenderAdapter: JsonAdapter<Gender?> =
      moshi.adapter(Gender::class.java, emptySet(), "gender")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which matches the nullable
   * dateOfBirth and the Integer parameter in the reflective constructor lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dateOfBirth")

  private val nullableSocialNetworkResultAdapter: JsonAdapter<SocialNetworkResult?> =
      moshi.adapter(SocialNetworkResult::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<SocialNetworkResponse>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SocialNetworkResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): SocialNetworkResponse {
    var oneTimeToken: String? = null
    var nickName: String? = null
    var country: String? = null
    var gender: Gender? = null
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: Int? = null
    var unionId: String? = null
    var token: String? = null
    var result: SocialNetworkResult? = null
    var userId: String? = null
    // Starts with all 32 bits set, and each recognised key clears its own bit (key index i clears
    // bit i), so any bit from 0 to 10 still set later means that parameter takes its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          oneTimeToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          gender = nullableGenderAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          dateOfBirth = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          unionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          result = nullableSocialNetworkResultAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops the whole unknown pair, so the loop stays
          // aligned on the next name; a repeated known key is simply read again and the last value
          // wins.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with bits 0 through 10 cleared, reached only when all eleven keys were
    // seen; for example, a body holding only token clears bit 8, giving 0xfffffeff, and takes the
    // reflective branch.
    if (mask == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocialNetworkResponse(
          oneTimeToken = oneTimeToken,
          nickName = nickName,
          country = country,
          gender = gender,
          firstName = firstName,
          lastName = lastName,
          dateOfBirth = dateOfBirth,
          unionId = unionId,
          token = token,
          result = result,
          userId = userId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SocialNetworkResponse> = this.constructorRef ?:
          SocialNetworkResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Gender::class.java, String::class.java,
          String::class.java, Integer::class.java, String::class.java, String::class.java,
          SocialNetworkResult::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow declaration order, then the mask tells the constructor which parameters
      // to replace with their defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          oneTimeToken,
          nickName,
          country,
          gender,
          firstName,
          lastName,
          dateOfBirth,
          unionId,
          token,
          result,
          userId,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SocialNetworkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null; Moshi's writer drops such a pair unless
    // serializeNulls is enabled.
    writer.beginObject()
    writer.name("oneTimeToken")
    nullableStringAdapter.toJson(writer, value_.oneTimeToken)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value_.gender)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("dateOfBirth")
    nullableIntAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("unionId")
    nullableStringAdapter.toJson(writer, value_.unionId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("result")
    nullableSocialNetworkResultAdapter.toJson(writer, value_.result)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
