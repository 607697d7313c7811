/*
 * Converts StaffItem objects to and from JSON objects with Moshi, one JSON key per constructor
 * parameter. Building the adapter looks up one delegate adapter per value type from the given
 * Moshi. fromJson reads the keys, in any order, into locals and records in a bit mask which keys
 * appeared. It then builds the StaffItem through its primary constructor when every key appeared,
 * or otherwise through a reflective defaults constructor cached in constructorRef. toJson writes
 * the same 31 keys in a fixed order through the same delegates. The key list, the when branches,
 * the bit positions and the reflective parameter list all follow one order and must change
 * together.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only by the property initializers below, so if any value type has no
 * adapter, building this adapter fails at once instead of on a later read.
 */
class StaffItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StaffItem>() {
  /**
   * selectName returns a key's index in this list, or -1 for an unlisted key. Branch n in fromJson
   * clears bit n, and bit n of the mask stands for constructor parameter n, so a key's index here
   * must equal its parameter position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "facilityId", "userId",
      "firstName", "lastName", "email", "description", "culture", "dateOfBirth", "pictureUrl",
      "thumbPictureUrl", "isNew", "enable", "displayFullName", "skills", "roles",
      "extendedPermissions", "isServiceAccount", "lastUpdateDate", "accountEnable", "facilityUrl",
      "sfdcContactId", "createdOn", "hasPublicProfile", "expertises", "imageGallery", "mainPicture",
      "payOff", "externalId", "city", "address")

  /**
   * One String adapter serves every string property; the trailing name only labels the error
   * message if no adapter can be found.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing as
   * a primitive boolean read would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNew")

  /**
   * Shared by skills, expertises and imageGallery; the parameterized List<String> type makes Moshi
   * supply a collection adapter that reads each element as a String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "skills")

  private val nullableListOfRoleItemAdapter: JsonAdapter<List<RoleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoleItem::class.java), emptySet(),
      "roles")

  private val nullableListOfExtendedPermissionItemAdapter: JsonAdapter<List<ExtendedPermissionItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ExtendedPermissionItem::class.java), emptySet(), "extendedPermissions")

  /**
   * Shared by lastUpdateDate and createdOn. Moshi has no built-in adapter for java.util.Date, so
   * this lookup succeeds only if the given Moshi has one registered, and that adapter decides the
   * date text format.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastUpdateDate")

  @Volatile
  private var constructorRef: Constructor<StaffItem>? = null

  /**
   * Every local starts as null, so an absent key and a key whose value is JSON null both leave
   * null in the local; only the mask tells the two apart. A key that appears twice is read twice,
   * the later value wins, and its bit is cleared again with no further effect. Example: if only
   * "id" and "email" arrive, bits 0 and 5 are cleared and mask0 ends as -1 - 1 - 32 = -34.
   */
  override fun fromJson(reader: JsonReader): StaffItem {
    var id: String? = null
    var facilityId: String? = null
    var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var description: String? = null
    var culture: String? = null
    var dateOfBirth: String? = null
    var pictureUrl: String? = null
    var thumbPictureUrl: String? = null
    var isNew: Boolean? = null
    var enable: Boolean? = null
    var displayFullName: String? = null
    var skills: List<String>? = null
    var roles: List<RoleItem>? = null
    var extendedPermissions: List<ExtendedPermissionItem>? = null
    var isServiceAccount: Boolean? = null
    var lastUpdateDate: Date? = null
    var accountEnable: Boolean? = null
    var facilityUrl: String? = null
    var sfdcContactId: String? = null
    var createdOn: Date? = null
    var hasPublicProfile: Boolean? = null
    var expertises: List<String>? = null
    var imageGallery: List<String>? = null
    var mainPicture: String? = null
    var payOff: String? = null
    var externalId: String? = null
    var city: String? = null
    var address: String? = null
    // Each bit still set marks a parameter that was absent and takes its default value.
    var mask0 = -1
    // beginObject throws if the next token is not an object, so a JSON array or null here fails
    // instead of producing a StaffItem.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // (1 shl n).inv() has every bit set except bit n, so the and clears only this
          // parameter's bit and leaves the others as they were.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          culture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          dateOfBirth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          thumbPictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          displayFullName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          skills = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          roles = nullableListOfRoleItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          extendedPermissions =
              nullableListOfExtendedPermissionItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          isServiceAccount = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          lastUpdateDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          accountEnable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          facilityUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          sfdcContactId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          createdOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          hasPublicProfile = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          expertises = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          imageGallery = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          mainPicture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          payOff = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          externalId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so the reader
          // lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With 31 parameters only bits 0 to 30 can be cleared, so when every key appeared only the
    // sign bit 31 is left, which is Int.MIN_VALUE. Any missing key leaves its bit set, the value
    // differs, and control goes to the reflective path.
    if (mask0 == Int.MIN_VALUE) {
      // All parameters were read, so the primary constructor is called directly.
      return StaffItem(
          id = id,
          facilityId = facilityId,
          userId = userId,
          firstName = firstName,
          lastName = lastName,
          email = email,
          description = description,
          culture = culture,
          dateOfBirth = dateOfBirth,
          pictureUrl = pictureUrl,
          thumbPictureUrl = thumbPictureUrl,
          isNew = isNew,
          enable = enable,
          displayFullName = displayFullName,
          skills = skills,
          roles = roles,
          extendedPermissions = extendedPermissions,
          isServiceAccount = isServiceAccount,
          lastUpdateDate = lastUpdateDate,
          accountEnable = accountEnable,
          facilityUrl = facilityUrl,
          sfdcContactId = sfdcContactId,
          createdOn = createdOn,
          hasPublicProfile = hasPublicProfile,
          expertises = expertises,
          imageGallery = imageGallery,
          mainPicture = mainPicture,
          payOff = payOff,
          externalId = externalId,
          city = city,
          address = address)
    }
    // Some parameters are missing: the synthetic defaults constructor fills them in.
    val localConstructor: Constructor<StaffItem> = this.constructorRef
        ?: StaffItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, List::class.java, List::class.java, List::class.java,
        Boolean::class.javaObjectType, Date::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Date::class.java, Boolean::class.javaObjectType,
        List::class.java, List::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the declared parameter order. mask0 tells the synthetic constructor
    // which parameters take their declared defaults, and null fills the marker slot, which only
    // gives that constructor a distinct signature. An exception thrown inside StaffItem during
    // construction comes out wrapped by reflection rather than directly.
    return localConstructor.newInstance(
        id,
        facilityId,
        userId,
        firstName,
        lastName,
        email,
        description,
        culture,
        dateOfBirth,
        pictureUrl,
        thumbPictureUrl,
        isNew,
        enable,
        displayFullName,
        skills,
        roles,
        extendedPermissions,
        isServiceAccount,
        lastUpdateDate,
        accountEnable,
        facilityUrl,
        sfdcContactId,
        createdOn,
        hasPublicProfile,
        expertises,
        imageGallery,
        mainPicture,
        payOff,
        externalId,
        city,
        address,
        mask0,
        null)
  }

  /**
   * Writes all 31 keys in the same order as options, each through the delegate used for reading,
   * so a value read by fromJson is written back under the same names. Whether a null property is
   * written as an explicit null or left out depends on the writer's serializeNulls setting. A null
   * StaffItem is rejected, and callers that must write null use the nullSafe() wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: StaffItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value_.facilityId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("culture")
    nullableStringAdapter.toJson(writer, value_.culture)
    writer.name("dateOfBirth")
    nullableStringAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("thumbPictureUrl")
    nullableStringAdapter.toJson(writer, value_.thumbPictureUrl)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value_.isNew)
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, value_.enable)
    writer.name("displayFullName")
    nullableStringAdapter.toJson(writer, value_.displayFullName)
    writer.name("skills")
    nullableListOfStringAdapter.toJson(writer, value_.skills)
    writer.name("roles")
    nullableListOfRoleItemAdapter.toJson(writer, value_.roles)
    writer.name("extendedPermissions")
    nullableListOfExtendedPermissionItemAdapter.toJson(writer, value_.extendedPermissions)
    writer.name("isServiceAccount")
    nullableBooleanAdapter.toJson(writer, value_.isServiceAccount)
    writer.name("lastUpdateDate")
    nullableDateAdapter.toJson(writer, value_.lastUpdateDate)
    writer.name("accountEnable")
    nullableBooleanAdapter.toJson(writer, value_.accountEnable)
    writer.name("facilityUrl")
    nullableStringAdapter.toJson(writer, value_.facilityUrl)
    writer.name("sfdcContactId")
    nullableStringAdapter.toJson(writer, value_.sfdcContactId)
    writer.name("createdOn")
    nullableDateAdapter.toJson(writer, value_.createdOn)
    writer.name("hasPublicProfile")
    nullableBooleanAdapter.toJson(writer, value_.hasPublicProfile)
    writer.name("expertises")
    nullableListOfStringAdapter.toJson(writer, value_.expertises)
    writer.name("imageGallery")
    nullableListOfStringAdapter.toJson(writer, value_.imageGallery)
    writer.name("mainPicture")
    nullableStringAdapter.toJson(writer, value_.mainPicture)
    writer.name("payOff")
    nullableStringAdapter.toJson(writer, value_.payOff)
    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type, which is what appears when the adapter is
   * printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(StaffItem)"
}
