/*
 * Converts between JSON objects and SocialNetworkBody for Moshi. fromJson reads the object key by
 * key, matches each name against the options table, decodes the value with a delegate adapter for
 * its type and clears one bit of a mask for each key seen. If all seventeen keys appeared it calls
 * the constructor directly; otherwise it passes the mask to the Kotlin defaults constructor,
 * looked up by reflection and cached, so absent keys take their defaults. toJson writes the
 * properties back in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [SocialNetworkBody].
 */
public class SocialNetworkBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialNetworkBody>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * unionId through 16 for measurementSystemTypes, and bit n of mask0 belongs to index n, so
   * inserting a name shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unionId", "firstName",
      "lastName", "userName", "nickName", "gender", "email", "code", "oneTimeToken", "country",
      "socialNetworkType", "dateOfBirth", "acceptMarketingTermCondition",
      "acceptPolicyTermCondition", "weight", "height", "measurementSystemTypes")



  /**
   * This single String delegate serves all nine String properties; the last argument only names
   * the property in Moshi's error if no adapter is found.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unionId")

  private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
      emptySet(), "gender")

  private val nullableSocialNetworkTypeAdapter: JsonAdapter<SocialNetworkType?> =
      moshi.adapter(SocialNetworkType::class.java, emptySet(), "socialNetworkType")

  /**
   * javaObjectType requests the boxed Integer adapter so that a JSON null decodes to null; the
   * Boolean and Double delegates below do the same.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dateOfBirth")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "acceptMarketingTermCondition")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")

  private val nullableMeasurementSystemTypesAdapter:
      JsonAdapter<MeasurementSystemTypes?> = moshi.adapter(MeasurementSystemTypes::class.java,
      emptySet(), "measurementSystemTypes")

  /**
   * After first use this holds the reflected defaults constructor; if two threads race, both look
   * it up and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SocialNetworkBody>? = null

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SocialNetworkBody").append(')') }

  /**
   * A JSON null or non-object at the reader makes beginObject throw, because this adapter has no
   * null handling; an empty object {} yields an instance with every property null.
   */
  override fun fromJson(reader: JsonReader): SocialNetworkBody? {
    var unionId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var userName: String? = null
    var nickName: String? = null
    var gender: Gender? = null
    var email: String? = null
    var code: String? = null
    var oneTimeToken: String? = null
    var country: String? = null
    var socialNetworkType: SocialNetworkType? = null
    var dateOfBirth: Int? = null
    var acceptMarketingTermCondition: Boolean? = null
    var acceptPolicyTermCondition: Boolean? = null
    var weight: Double? = null
    var height: Double? = null
    var measurementSystemTypes: MeasurementSystemTypes? = null
    // -1 sets all 32 bits, each meaning "use the default"; a key clears its bit even when its
    // value is JSON null, since an explicit null still counts as supplied, and a repeated key
    // simply overwrites the variable.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName, or the unknown key's value would be read as the next
          // name.
          reader.skipValue()
        }
        0 -> {
          unionId = nullableStringAdapter.fromJson(reader)
          // 0x00000001.inv() is 0xfffffffe, so this clears bit 0 only; each later branch clears
          // bit n for option n, up to 0x00010000 for index 16.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          userName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          gender = nullableGenderAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          oneTimeToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          socialNetworkType = nullableSocialNetworkTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          dateOfBirth = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          acceptMarketingTermCondition = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          acceptPolicyTermCondition = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          weight = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          height = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          measurementSystemTypes = nullableMeasurementSystemTypesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 is -1 with the low 17 bits cleared, meaning every key appeared and no default is
    // needed. Example: input holding only email clears bit 6, leaving 0xffffffbf, so the
    // reflective path runs.
    if (mask0 == 0xfffe0000.toInt()) {
      // All parameters, no defaults. Invoke the constructor.
      @Suppress("UNCHECKED_CAST")
      return SocialNetworkBody(
        unionId = unionId,
        firstName = firstName,
        lastName = lastName,
        userName = userName,
        nickName = nickName,
        gender = gender,
        email = email,
        code = code,
        oneTimeToken = oneTimeToken,
        country = country,
        socialNetworkType = socialNetworkType,
        dateOfBirth = dateOfBirth,
        acceptMarketingTermCondition = acceptMarketingTermCondition,
        acceptPolicyTermCondition = acceptPolicyTermCondition,
        weight = weight,
        height = height,
        measurementSystemTypes = measurementSystemTypes
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val localConstructor: Constructor<SocialNetworkBody> = this.constructorRef ?:
        SocialNetworkBody::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Gender::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, SocialNetworkType::class.java, Int::class.javaObjectType,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, MeasurementSystemTypes::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
      // The signature looked up above is the seventeen property types, boxed where primitive, then
      // an int mask and a DefaultConstructorMarker; changing a property type without updating it
      // makes the lookup throw NoSuchMethodException.
      this.constructorRef = it
    }
    // Arguments keep the declared order; the constructor uses the default for each parameter whose
    // bit is still set in mask0, so the email-only example gets sixteen null defaults, and the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
                unionId,
                firstName,
                lastName,
                userName,
                nickName,
                gender,
                email,
                code,
                oneTimeToken,
                country,
                socialNetworkType,
                dateOfBirth,
                acceptMarketingTermCondition,
                acceptPolicyTermCondition,
                weight,
                height,
                measurementSystemTypes,
                mask0,
        null)
  }

  /**
   * Every property is written in options order, nulls included; whether a null entry shows up in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SocialNetworkBody?) {
    if (value == null) {
      // A null value is refused rather than written as JSON null; wrapping this adapter with
      // nullSafe handles null before it gets here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unionId")
    nullableStringAdapter.toJson(writer, value.unionId)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("userName")
    nullableStringAdapter.toJson(writer, value.userName)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value.nickName)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value.gender)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("oneTimeToken")
    nullableStringAdapter.toJson(writer, value.oneTimeToken)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("socialNetworkType")
    nullableSocialNetworkTypeAdapter.toJson(writer, value.socialNetworkType)
    writer.name("dateOfBirth")
    nullableIntAdapter.toJson(writer, value.dateOfBirth)
    writer.name("acceptMarketingTermCondition")
    nullableBooleanAdapter.toJson(writer, value.acceptMarketingTermCondition)
    writer.name("acceptPolicyTermCondition")
    nullableBooleanAdapter.toJson(writer, value.acceptPolicyTermCondition)
    writer.name("weight")
    nullableDoubleAdapter.toJson(writer, value.weight)
    writer.name("height")
    nullableDoubleAdapter.toJson(writer, value.height)
    writer.name("measurementSystemTypes")
    nullableMeasurementSystemTypesAdapter.toJson(writer, value.measurementSystemTypes)
    writer.endObject()
  }
}
