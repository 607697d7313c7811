/*
 * Converts ClassDetails objects to and from JSON objects for Moshi. fromJson matches each incoming
 * name against the options table and decodes the value with the delegate adapter for its type. It
 * also clears one bit in mask0 or mask1 to record that the name appeared. When all 49 names
 * appeared it calls the constructor directly; otherwise it passes the masks to a default-filling
 * constructor found once by reflection and cached in constructorRef, the only mutable state.
 * toJson writes all 49 names in the same order, handing each value to the same delegate adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.BookingInfo
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is requested from the given Moshi when this adapter is built, so a type
 * Moshi has no adapter for, such as Room, BookingInfo or Skus, makes construction fail rather than
 * a later parse.
 */
class ClassDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClassDetails>() {
  /**
   * The position of each name here is the number selectName returns, the when branch that handles
   * it and the presence bit it clears. Indexes 0 to 31 use bit i of mask0 and 32 to 48 use bit i
   * minus 32 of mask1, so tags at index 33 clears bit 1 of mask1. Inserting or reordering names
   * shifts all of these, and the final mask check, together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "room",
      "cannotTrack", "name", "startDate", "partitionDate", "endDate", "recurrenceStartDate",
      "recurrenceEndDate", "isSingleOccurrence", "calendarEventType", "eventTypeId", "staffId",
      "staffUserId", "assignedTo", "facilityName", "facilityId", "chainId", "pictureUrl",
      "videoUrl", "maxParticipants", "instructions", "isParticipant", "hasBeenDone",
      "performedActivityId", "idCr", "position", "classLevel", "metsPerHour", "estimatedCalories",
      "estimatedMove", "autoLogin", "tags", "waitingListPosition", "waitingListCounter",
      "isInWaitingList", "liveEvent", "autoStartEvent", "availablePlaces", "extData", "bookingInfo",
      "skus", "actualizedStartDateTime", "hasPenaltiesOn", "numberOfParticipants",
      "bookOpenedNotificationReminderEnabled", "workoutId", "vodId")

  /**
   * The third argument only names a property for Moshi's messages; this one adapter decodes and
   * encodes every nullable String property, not only id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableRoomAdapter: JsonAdapter<Room?> = moshi.adapter(Room::class.java, emptySet(),
      "room")

  /**
   * javaObjectType asks for the boxed Boolean so a property can hold null; this one adapter serves
   * every Boolean property.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "cannotTrack")

  /**
   * Boxed Int adapter shared by every Int property, from partitionDate to numberOfParticipants.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "partitionDate")

  /**
   * Only metsPerHour goes through this boxed Double adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "metsPerHour")

  /**
   * Declared with a non-null result type; a JSON null decoded by it is rejected in fromJson, and
   * the same holds for the map and Skus list adapters below.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
      "extData")

  /**
   * BookingInfo is the nested type imported from the core SearchEventResponseItem model, so this
   * adapter depends on Moshi supplying one for that class.
   */
  private val nullableBookingInfoAdapter: JsonAdapter<BookingInfo?> = moshi.adapter(BookingInfo::class.java, emptySet(), "bookingInfo")

  private val listOfSkusAdapter: JsonAdapter<List<Skus>> = moshi.adapter(Types.newParameterizedType(List::class.java, Skus::class.java), emptySet(), "skus")

  /**
   * Caches the reflective constructor used when some names are missing. Volatile makes a stored
   * value visible across threads; two threads parsing at once may both look it up, and either
   * result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<ClassDetails>? = null

  /**
   * Reads one JSON object and builds a ClassDetails. Each property starts as null and keeps that
   * value unless its name appears; a name repeated in the JSON overwrites the earlier value and
   * clears the same bit again.
   */
  override fun fromJson(reader: JsonReader): ClassDetails {
    var id: String? = null
    var description: String? = null
    var room: Room? = null
    var cannotTrack: Boolean? = null
    var name: String? = null
    var startDate: String? = null
    var partitionDate: Int? = null
    var endDate: String? = null
    var recurrenceStartDate: String? = null
    var recurrenceEndDate: String? = null
    var isSingleOccurrence: Boolean? = null
    var calendarEventType: String? = null
    var eventTypeId: String? = null
    var staffId: String? = null
    var staffUserId: String? = null
    var assignedTo: String? = null
    var facilityName: String? = null
    var facilityId: String? = null
    var chainId: String? = null
    var pictureUrl: String? = null
    var videoUrl: String? = null
    var maxParticipants: Int? = null
    var instructions: String? = null
    var isParticipant: Boolean? = null
    var hasBeenDone: Boolean? = null
    var performedActivityId: String? = null
    var idCr: Int? = null
    var position: Int? = null
    var classLevel: String? = null
    var metsPerHour: Double? = null
    var estimatedCalories: Int? = null
    var estimatedMove: Int? = null
    var autoLogin: Boolean? = null
    var tags: List<String>? = null
    var waitingListPosition: Int? = null
    var waitingListCounter: Int? = null
    var isInWaitingList: Boolean? = null
    var liveEvent: Boolean? = null
    var autoStartEvent: Boolean? = null
    var availablePlaces: Int? = null
    var extData: Map<String, String>? = null
    var bookingInfo: BookingInfo? = null
    var skus: List<Skus>? = null
    var actualizedStartDateTime: String? = null
    var hasPenaltiesOn: Boolean? = null
    var numberOfParticipants: Int? = null
    var bookOpenedNotificationReminderEnabled: Boolean? = null
    var workoutId: String? = null
    var vodId: String? = null
    // A cleared bit marks a parameter that was present in the JSON
    var mask0 = -1
    // Both masks start as -1, all 32 bits set. mask1 only ever has bits 0 to 16 cleared, for the
    // 17 names from autoLogin to vodId, so its top 15 bits stay set and a complete object leaves
    // it at 0xfffe0000.
    var mask1 = -1
    // Throws if the next token is not the start of an object, for example a JSON array or a bare
    // null.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for a name that is not
      // listed.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0: -1 and the inverse of 1 gives 0xfffffffe, leaving every other
          // parameter still marked absent.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // room is decoded by the Room adapter, so a nested object here is read in full before
          // the loop moves to the next name.
          room = nullableRoomAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          cannotTrack = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          partitionDate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          recurrenceStartDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          recurrenceEndDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          isSingleOccurrence = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          calendarEventType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          eventTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          staffId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          staffUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          assignedTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          facilityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          facilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          chainId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          maxParticipants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          instructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          isParticipant = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          hasBeenDone = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          performedActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          classLevel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          metsPerHour = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          estimatedCalories = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          estimatedMove = nullableIntAdapter.fromJson(reader)
          // 1 shl 31 is Int.MIN_VALUE, whose inverse 0x7fffffff clears the sign bit; this is the
          // last bit of mask0, so a complete first half leaves mask0 at 0.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          autoLogin = nullableBooleanAdapter.fromJson(reader)
          // Index 32 no longer fits in mask0, so numbering restarts at bit 0 of mask1.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          // tags may be absent, which leaves its default, but an explicit JSON null makes
          // Util.unexpectedNull build a JsonDataException naming the property and the reader path,
          // which is thrown and ends the parse.
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          waitingListPosition = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          waitingListCounter = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          isInWaitingList = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          liveEvent = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          autoStartEvent = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          availablePlaces = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          // Same rule as tags: a missing extData falls back to its default, a null one fails the
          // whole parse.
          extData = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extData", "extData", reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          bookingInfo = nullableBookingInfoAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          // skus follows the same rule; its elements are decoded by whatever adapter Moshi
          // supplies for Skus.
          skus = listOfSkusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skus", "skus", reader)
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          actualizedStartDateTime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 11).inv()
        }
        44 -> {
          hasPenaltiesOn = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          numberOfParticipants = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          bookOpenedNotificationReminderEnabled = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          workoutId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 15).inv()
        }
        48 -> {
          vodId = nullableStringAdapter.fromJson(reader)
          // vodId takes bit 16, the highest bit mask1 uses, which is why the complete-object check
          // expects bits 17 to 31 still set.
          mask1 = mask1 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so an
          // unknown field leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    // Throws if the reader is not at the end of the object; afterwards the reader stands just past
    // it for any enclosing adapter.
    reader.endObject()
    // mask0 equals 0 only when all 32 names of the first half appeared, and mask1 equals
    // 0xfffe0000 only when its low 17 bits were all cleared. A single missing name, say vodId,
    // leaves mask1 at 0xffff0000 and takes the reflective path.
    if (mask0 == 0 && mask1 == 0xfffe0000.toInt()) {
      // Every parameter was present, so the primary constructor can be called directly
      @Suppress("UNCHECKED_CAST")
      return ClassDetails(
          id = id,
          description = description,
          room = room,
          cannotTrack = cannotTrack,
          name = name,
          startDate = startDate,
          partitionDate = partitionDate,
          endDate = endDate,
          recurrenceStartDate = recurrenceStartDate,
          recurrenceEndDate = recurrenceEndDate,
          isSingleOccurrence = isSingleOccurrence,
          calendarEventType = calendarEventType,
          eventTypeId = eventTypeId,
          staffId = staffId,
          staffUserId = staffUserId,
          assignedTo = assignedTo,
          facilityName = facilityName,
          facilityId = facilityId,
          chainId = chainId,
          pictureUrl = pictureUrl,
          videoUrl = videoUrl,
          maxParticipants = maxParticipants,
          instructions = instructions,
          isParticipant = isParticipant,
          hasBeenDone = hasBeenDone,
          performedActivityId = performedActivityId,
          idCr = idCr,
          position = position,
          classLevel = classLevel,
          metsPerHour = metsPerHour,
          estimatedCalories = estimatedCalories,
          estimatedMove = estimatedMove,
          autoLogin = autoLogin,
          tags = tags as List<String>,
          waitingListPosition = waitingListPosition,
          waitingListCounter = waitingListCounter,
          isInWaitingList = isInWaitingList,
          liveEvent = liveEvent,
          autoStartEvent = autoStartEvent,
          availablePlaces = availablePlaces,
          extData = extData as Map<String, String>,
          bookingInfo = bookingInfo,
          skus = skus as List<Skus>,
          actualizedStartDateTime = actualizedStartDateTime,
          hasPenaltiesOn = hasPenaltiesOn,
          numberOfParticipants = numberOfParticipants,
          bookOpenedNotificationReminderEnabled = bookOpenedNotificationReminderEnabled,
          workoutId = workoutId,
          vodId = vodId
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor
      val localConstructor: Constructor<ClassDetails> = this.constructorRef
          ?: ClassDetails::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Room::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              String::class.java,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              String::class.java,
              Double::class.javaObjectType,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Boolean::class.javaObjectType,
              List::class.java,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Int::class.javaObjectType,
              Map::class.java,
              BookingInfo::class.java,
              List::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaObjectType,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The constructor looked up above takes the 49 values in declaration order, then mask0 and
      // mask1 as primitive ints and a DefaultConstructorMarker slot passed as null; that list must
      // match ClassDetails exactly or getDeclaredConstructor throws. Each set bit makes it replace
      // that argument with its default. For input holding only an id, mask0 is 0xfffffffe and
      // mask1 is -1, so only id keeps the parsed value and the nulls passed for absent names, even
      // tags, extData and skus, are discarded.
      return localConstructor.newInstance(
          id,
          description,
          room,
          cannotTrack,
          name,
          startDate,
          partitionDate,
          endDate,
          recurrenceStartDate,
          recurrenceEndDate,
          isSingleOccurrence,
          calendarEventType,
          eventTypeId,
          staffId,
          staffUserId,
          assignedTo,
          facilityName,
          facilityId,
          chainId,
          pictureUrl,
          videoUrl,
          maxParticipants,
          instructions,
          isParticipant,
          hasBeenDone,
          performedActivityId,
          idCr,
          position,
          classLevel,
          metsPerHour,
          estimatedCalories,
          estimatedMove,
          autoLogin,
          tags,
          waitingListPosition,
          waitingListCounter,
          isInWaitingList,
          liveEvent,
          autoStartEvent,
          availablePlaces,
          extData,
          bookingInfo,
          skus,
          actualizedStartDateTime,
          hasPenaltiesOn,
          numberOfParticipants,
          bookOpenedNotificationReminderEnabled,
          workoutId,
          vodId,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the value as one JSON object with all 49 names in the options order; a null value is
   * rejected, so callers that must write null wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ClassDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Each name is written just before its value, and the value goes through the same delegate
    // fromJson uses for that name.
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("room")
    nullableRoomAdapter.toJson(writer, value.room)
    writer.name("cannotTrack")
    nullableBooleanAdapter.toJson(writer, value.cannotTrack)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("partitionDate")
    nullableIntAdapter.toJson(writer, value.partitionDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value.endDate)
    writer.name("recurrenceStartDate")
    nullableStringAdapter.toJson(writer, value.recurrenceStartDate)
    writer.name("recurrenceEndDate")
    nullableStringAdapter.toJson(writer, value.recurrenceEndDate)
    writer.name("isSingleOccurrence")
    nullableBooleanAdapter.toJson(writer, value.isSingleOccurrence)
    writer.name("calendarEventType")
    nullableStringAdapter.toJson(writer, value.calendarEventType)
    writer.name("eventTypeId")
    nullableStringAdapter.toJson(writer, value.eventTypeId)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value.staffId)
    writer.name("staffUserId")
    nullableStringAdapter.toJson(writer, value.staffUserId)
    writer.name("assignedTo")
    nullableStringAdapter.toJson(writer, value.assignedTo)
    writer.name("facilityName")
    nullableStringAdapter.toJson(writer, value.facilityName)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value.facilityId)
    writer.name("chainId")
    nullableStringAdapter.toJson(writer, value.chainId)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value.videoUrl)
    writer.name("maxParticipants")
    nullableIntAdapter.toJson(writer, value.maxParticipants)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value.instructions)
    writer.name("isParticipant")
    nullableBooleanAdapter.toJson(writer, value.isParticipant)
    writer.name("hasBeenDone")
    nullableBooleanAdapter.toJson(writer, value.hasBeenDone)
    writer.name("performedActivityId")
    nullableStringAdapter.toJson(writer, value.performedActivityId)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("classLevel")
    nullableStringAdapter.toJson(writer, value.classLevel)
    writer.name("metsPerHour")
    nullableDoubleAdapter.toJson(writer, value.metsPerHour)
    writer.name("estimatedCalories")
    nullableIntAdapter.toJson(writer, value.estimatedCalories)
    writer.name("estimatedMove")
    nullableIntAdapter.toJson(writer, value.estimatedMove)
    writer.name("autoLogin")
    nullableBooleanAdapter.toJson(writer, value.autoLogin)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("waitingListPosition")
    nullableIntAdapter.toJson(writer, value.waitingListPosition)
    writer.name("waitingListCounter")
    nullableIntAdapter.toJson(writer, value.waitingListCounter)
    writer.name("isInWaitingList")
    nullableBooleanAdapter.toJson(writer, value.isInWaitingList)
    writer.name("liveEvent")
    nullableBooleanAdapter.toJson(writer, value.liveEvent)
    writer.name("autoStartEvent")
    nullableBooleanAdapter.toJson(writer, value.autoStartEvent)
    writer.name("availablePlaces")
    nullableIntAdapter.toJson(writer, value.availablePlaces)
    writer.name("extData")
    mapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("bookingInfo")
    nullableBookingInfoAdapter.toJson(writer, value.bookingInfo)
    writer.name("skus")
    listOfSkusAdapter.toJson(writer, value.skus)
    writer.name("actualizedStartDateTime")
    nullableStringAdapter.toJson(writer, value.actualizedStartDateTime)
    writer.name("hasPenaltiesOn")
    nullableBooleanAdapter.toJson(writer, value.hasPenaltiesOn)
    writer.name("numberOfParticipants")
    nullableIntAdapter.toJson(writer, value.numberOfParticipants)
    writer.name("bookOpenedNotificationReminderEnabled")
    nullableBooleanAdapter.toJson(writer, value.bookOpenedNotificationReminderEnabled)
    writer.name("workoutId")
    nullableStringAdapter.toJson(writer, value.workoutId)
    writer.name("vodId")
    nullableStringAdapter.toJson(writer, value.vodId)
    // Closes the object; every property, null or not, has been handed to its adapter, so whether
    // null properties appear in the output depends on the writer's serializeNulls setting.
    writer.endObject()
  }

  /**
   * The 34 passed to buildString is the exact length of GeneratedJsonAdapter(ClassDetails): 21
   * plus 12 plus 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClassDetails").append(')')
  }
}
