/*
 * Converts between JSON objects with nine known keys and UserInfo instances through Moshi. Each
 * value is handed to a nullable string, integer or string-list adapter taken from the Moshi
 * instance at construction. Reading walks the object once and records in a bit mask which keys
 * appeared. It then builds UserInfo with its ordinary constructor, or, when any key was absent,
 * with a defaults constructor that is found by reflection once and cached. Writing emits all nine
 * keys in a fixed order, and a null value must be wrapped with nullSafe first.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * and the mask bits in fromJson; for example province is index 3 and clears bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openid", "nickname", "sex",
      "province", "city", "country", "headimgurl", "privilege", "unionid")

  /**
   * One adapter serves every string property; the name passed is only the first property that uses
   * it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sex")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "privilege")

  /**
   * Holds the cached defaults constructor. Volatile makes one thread's lookup visible to others,
   * and concurrent first calls may each look it up before one write wins.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun fromJson(reader: JsonReader): UserInfo {
    var openid: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var province: String? = null
    var city: String? = null
    var country: String? = null
    var headimgurl: String? = null
    var privilege: List<String>? = null
    var unionid: String? = null
    // Starts with every bit set, and each key read clears its bit, so a bit still set marks a
    // property that takes its declared default. An explicit JSON null still clears the bit and
    // passes null, and a repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, nested or not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          openid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          province = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          headimgurl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          privilege = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          unionid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: direct call; otherwise the synthetic constructor fills defaults
    return if (mask0 == 0xfffffe00.toInt()) {
      UserInfo(
        openid = openid,
        nickname = nickname,
        sex = sex,
        province = province,
        city = city,
        country = country,
        headimgurl = headimgurl,
        privilege = privilege,
        unionid = unionid
      )
    } else {
      // With only openid and sex present, mask0 is 0xfffffffa. This constructor takes the nine
      // values plus that mask and a marker, and applies UserInfo's defaults wherever a bit is
      // still set.
      val localConstructor = constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor.newInstance(
          openid,
          nickname,
          sex,
          province,
          city,
          country,
          headimgurl,
          privilege,
          unionid,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openid")
    nullableStringAdapter.toJson(writer, value_.openid)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("sex")
    nullableIntAdapter.toJson(writer, value_.sex)
    writer.name("province")
    nullableStringAdapter.toJson(writer, value_.province)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("headimgurl")
    nullableStringAdapter.toJson(writer, value_.headimgurl)
    writer.name("privilege")
    nullableListOfStringAdapter.toJson(writer, value_.privilege)
    writer.name("unionid")
    nullableStringAdapter.toJson(writer, value_.unionid)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length: 21 for the prefix, 8 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
