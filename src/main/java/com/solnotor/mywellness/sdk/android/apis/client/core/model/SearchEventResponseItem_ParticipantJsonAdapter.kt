/*
 * Maps the Participant nested model to and from a JSON object with Moshi. fromJson reads names
 * against options and sends each known value to the adapter for its declared type. Once the
 * closing brace is read, it builds Participant from the collected nullable locals. toJson writes
 * all 17 properties back under the same names and in the same order. The nested BookedEquipment,
 * Rating and User values are handled by adapters resolved from the same Moshi instance, so their
 * JSON shape is whatever those adapters define.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.BookedEquipment
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Participant
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.Rating
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.User

public class SearchEventResponseItem_ParticipantJsonAdapter(moshi: Moshi) :
    JsonAdapter<Participant>() {
  /**
   * Index order here drives the when in fromJson. For example, "idCr" is index 6 and is read into
   * idCr by the 6 branch, so reordering names without renumbering the branches would assign values
   * to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addedFromExercise",
      "bookedEquipment", "bookedOn", "doneOn", "extData", "hasParticipated", "idCr",
      "joinedFromApp", "joinedOn", "moved", "performedActivityId", "position", "rating", "station",
      "user", "userId", "whenUserEnteredIntoFacility")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addedFromExercise")

  /**
   * Resolved when this adapter is constructed, so the Moshi instance must be able to supply an
   * adapter for BookedEquipment at that point, or construction fails.
   */
  private val nullableBookedEquipmentAdapter: JsonAdapter<BookedEquipment?> =
      moshi.adapter(BookedEquipment::class.java, emptySet(), "bookedEquipment")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bookedOn")

  /**
   * Built with newParameterizedType so the lookup carries both type arguments, reading extData as
   * a map with String keys and String values.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * Shared by idCr and position; the name passed is only the first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "idCr")

  private val nullableRatingAdapter: JsonAdapter<Rating?> =
      moshi.adapter(Rating::class.java, emptySet(), "rating")

  private val nullableUserAdapter: JsonAdapter<User?> =
      moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * The capacity 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.Participant").append(')') }

  /**
   * Missing keys leave their locals null, a repeated key overwrites the earlier value, and unknown
   * keys are discarded together with their value.
   */
  public override fun fromJson(reader: JsonReader): Participant {
    var addedFromExercise: Boolean? = null
    var bookedEquipment: BookedEquipment? = null
    var bookedOn: String? = null
    var doneOn: String? = null
    var extData: Map<String, String>? = null
    var hasParticipated: Boolean? = null
    var idCr: Int? = null
    var joinedFromApp: String? = null
    var joinedOn: String? = null
    var moved: Boolean? = null
    var performedActivityId: String? = null
    var position: Int? = null
    var rating: Rating? = null
    var station: String? = null
    var user: User? = null
    var userId: String? = null
    var whenUserEnteredIntoFacility: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested objects and arrays included, so the loop resumes at the
          // next name.
          reader.skipValue()
        }
        0 -> addedFromExercise = nullableBooleanAdapter.fromJson(reader)
        1 -> bookedEquipment = nullableBookedEquipmentAdapter.fromJson(reader)
        2 -> bookedOn = nullableStringAdapter.fromJson(reader)
        3 -> doneOn = nullableStringAdapter.fromJson(reader)
        4 -> extData = nullableMapOfStringStringAdapter.fromJson(reader)
        5 -> hasParticipated = nullableBooleanAdapter.fromJson(reader)
        6 -> idCr = nullableIntAdapter.fromJson(reader)
        7 -> joinedFromApp = nullableStringAdapter.fromJson(reader)
        8 -> joinedOn = nullableStringAdapter.fromJson(reader)
        9 -> moved = nullableBooleanAdapter.fromJson(reader)
        10 -> performedActivityId = nullableStringAdapter.fromJson(reader)
        11 -> position = nullableIntAdapter.fromJson(reader)
        // The nested rating object is decoded by whichever Rating adapter the Moshi instance
        // resolved at construction.
        12 -> rating = nullableRatingAdapter.fromJson(reader)
        13 -> station = nullableStringAdapter.fromJson(reader)
        14 -> user = nullableUserAdapter.fromJson(reader)
        15 -> userId = nullableStringAdapter.fromJson(reader)
        16 -> whenUserEnteredIntoFacility = nullableStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // Participant is created only after the whole object has been read, so an exception from any
    // nested adapter is thrown before any instance exists.
    return Participant(
        addedFromExercise = addedFromExercise,
        bookedEquipment = bookedEquipment,
        bookedOn = bookedOn,
        doneOn = doneOn,
        extData = extData,
        hasParticipated = hasParticipated,
        idCr = idCr,
        joinedFromApp = joinedFromApp,
        joinedOn = joinedOn,
        moved = moved,
        performedActivityId = performedActivityId,
        position = position,
        rating = rating,
        station = station,
        user = user,
        userId = userId,
        whenUserEnteredIntoFacility = whenUserEnteredIntoFacility
    )
  }

  /**
   * Properties are written in the options order; whether null ones appear depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Participant?) {
    if (value_ == null) {
      // Null input is rejected here; wrap the adapter with nullSafe() to write JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addedFromExercise")
    nullableBooleanAdapter.toJson(writer, value_.addedFromExercise)
    writer.name("bookedEquipment")
    nullableBookedEquipmentAdapter.toJson(writer, value_.bookedEquipment)
    writer.name("bookedOn")
    nullableStringAdapter.toJson(writer, value_.bookedOn)
    writer.name("doneOn")
    nullableStringAdapter.toJson(writer, value_.doneOn)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.name("hasParticipated")
    nullableBooleanAdapter.toJson(writer, value_.hasParticipated)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("joinedFromApp")
    nullableStringAdapter.toJson(writer, value_.joinedFromApp)
    writer.name("joinedOn")
    nullableStringAdapter.toJson(writer, value_.joinedOn)
    writer.name("moved")
    nullableBooleanAdapter.toJson(writer, value_.moved)
    writer.name("performedActivityId")
    nullableStringAdapter.toJson(writer, value_.performedActivityId)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("rating")
    nullableRatingAdapter.toJson(writer, value_.rating)
    writer.name("station")
    nullableStringAdapter.toJson(writer, value_.station)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("whenUserEnteredIntoFacility")
    nullableStringAdapter.toJson(writer, value_.whenUserEnteredIntoFacility)
    writer.endObject()
  }
}
