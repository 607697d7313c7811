/*
 * Converts FacilityUser objects to and from JSON objects with a Moshi reader and writer. fromJson
 * matches each key against the options table, skips unknown keys, and builds the object only after
 * the closing brace is read. Eight keys are required and must not be null: id, userId, facilityId,
 * nickname, firstName, lastName, gender and status. email, pictureUrl, thumbPictureUrlHttps and
 * levelOfInterest may be null or absent. toJson writes all twelve keys in the table's order, and
 * both directions share one adapter for required strings and one for nullable strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacilityUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacilityUser>() {
  /**
   * A name's position in this table is the number selectName returns, so it must match the when
   * branches in fromJson: 0 is "id" and 11 is "levelOfInterest". Reordering one without the other
   * would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "facilityId",
      "email", "nickname", "firstName", "lastName", "gender", "pictureUrl",
      "thumbPictureUrlHttps", "status", "levelOfInterest")

  /**
   * Shared by every required string field. It can still return null for a JSON null, which
   * fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by the four optional string fields, and passes a JSON null through as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): FacilityUser {
    reader.beginObject()
    // Every slot starts null, so after the loop a null means the key never appeared. A repeated
    // key overwrites the earlier value.
    var id: String? = null
    var userId: String? = null
    var facilityId: String? = null
    var email: String? = null
    var nickname: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var pictureUrl: String? = null
    var thumbPictureUrlHttps: String? = null
    var status: String? = null
    var levelOfInterest: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for a required key fails at once and reports the reader's path, before
        // the rest of the object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        2 -> facilityId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("facilityId", "facilityId", reader)
        // email is nullable, so both a JSON null and a missing key leave it null.
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        5 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        6 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        7 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
            "gender", reader)
        8 -> pictureUrl = nullableStringAdapter.fromJson(reader)
        9 -> thumbPictureUrlHttps = nullableStringAdapter.fromJson(reader)
        10 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        11 -> levelOfInterest = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, even a nested object or array, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run here, after endObject, in argument order. For example, an object holding
    // only "id" fails on "userId", the first missing key checked.
    return FacilityUser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        facilityId = facilityId ?: throw Util.missingProperty("facilityId", "facilityId", reader),
        email = email,
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        pictureUrl = pictureUrl,
        thumbPictureUrlHttps = thumbPictureUrlHttps,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        levelOfInterest = levelOfInterest
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacilityUser?) {
    // This adapter is not null-safe; a caller that needs to write null must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("facilityId")
    stringAdapter.toJson(writer, value_.facilityId)
    writer.name("email")
    // The name is always written. Whether a null value then appears depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("thumbPictureUrlHttps")
    nullableStringAdapter.toJson(writer, value_.thumbPictureUrlHttps)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("levelOfInterest")
    nullableStringAdapter.toJson(writer, value_.levelOfInterest)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(FacilityUser)": 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FacilityUser").append(')')
  }
}
