/*
 * Converts the BookingInfo nested model to and from a JSON object with Moshi, one property at a
 * time. fromJson walks the object's names and maps each known name to its position in options. It
 * then hands the value to the adapter for that property's type: Boolean, Int, String or list of
 * Int, each looked up once from the Moshi instance when this adapter is built. The collected
 * locals then go to the BookingInfo constructor. toJson does the reverse, writing every property
 * under the same names in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.BookingInfo

public class SearchEventResponseItem_BookingInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookingInfo>() {
  /**
   * Positions in this list are the indices that selectName returns and that the when in fromJson
   * switches on. For example, "bookingTimeInAdvanceType" is index 8 and is read by the 8 branch,
   * so adding, removing or reordering a name means renumbering the branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingAvailable",
      "bookingAvailableForGroups", "bookingOpensOnMinutesInAdvance",
      "bookingCloseMinutesInAdvance", "bookingDaysInAdvance", "bookingHasWaitingList",
      "bookingMinutesInAdvance", "bookingOpensOn", "bookingTimeInAdvanceType",
      "bookingTimeInAdvanceValue", "bookingUserStatus", "cancellationMinutesInAdvance",
      "checkInClosesOn", "checkInStartsOn", "dayInAdvanceStartHour", "dayInAdvanceStartMinutes",
      "priorityBookingMinutesInAdvance")

  /**
   * Each adapter is fetched once per type and shared by every property of that type; the name
   * passed is just the first property using it. Here bookingAvailable and bookingHasWaitingList
   * both read through this one.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bookingAvailable")

  /**
   * Types.newParameterizedType builds the List<Integer> type so the element type is part of the
   * lookup.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "bookingAvailableForGroups")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "bookingOpensOnMinutesInAdvance")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bookingOpensOn")

  /**
   * The capacity 57 is the exact length of the result: 21 characters for the prefix with its
   * opening parenthesis, 35 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SearchEventResponseItem.BookingInfo").append(')') }

  /**
   * Each local starts as null and changes only when its key is read, so keys missing from the JSON
   * stay null in the result, and a key that appears twice keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): BookingInfo {
    var bookingAvailable: Boolean? = null
    var bookingAvailableForGroups: List<Int>? = null
    var bookingOpensOnMinutesInAdvance: Int? = null
    var bookingCloseMinutesInAdvance: Int? = null
    var bookingDaysInAdvance: Int? = null
    var bookingHasWaitingList: Boolean? = null
    var bookingMinutesInAdvance: Int? = null
    var bookingOpensOn: String? = null
    var bookingTimeInAdvanceType: String? = null
    var bookingTimeInAdvanceValue: Int? = null
    var bookingUserStatus: String? = null
    var cancellationMinutesInAdvance: Int? = null
    var checkInClosesOn: String? = null
    var checkInStartsOn: String? = null
    var dayInAdvanceStartHour: Int? = null
    var dayInAdvanceStartMinutes: Int? = null
    var priorityBookingMinutesInAdvance: Int? = null
    // The next token must be an object; an array, string or other token here makes beginObject
    // throw instead of producing an empty BookingInfo.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next name against options and returns its index, or -1 when it is
      // not one of the 17 listed names.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, including any nested object or array, or the next pass
          // of the loop would try to read it as a name.
          reader.skipValue()
        }
        0 -> bookingAvailable = nullableBooleanAdapter.fromJson(reader)
        1 -> bookingAvailableForGroups = nullableListOfIntAdapter.fromJson(reader)
        2 -> bookingOpensOnMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        3 -> bookingCloseMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        4 -> bookingDaysInAdvance = nullableIntAdapter.fromJson(reader)
        5 -> bookingHasWaitingList = nullableBooleanAdapter.fromJson(reader)
        6 -> bookingMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        7 -> bookingOpensOn = nullableStringAdapter.fromJson(reader)
        8 -> bookingTimeInAdvanceType = nullableStringAdapter.fromJson(reader)
        9 -> bookingTimeInAdvanceValue = nullableIntAdapter.fromJson(reader)
        10 -> bookingUserStatus = nullableStringAdapter.fromJson(reader)
        11 -> cancellationMinutesInAdvance = nullableIntAdapter.fromJson(reader)
        12 -> checkInClosesOn = nullableStringAdapter.fromJson(reader)
        13 -> checkInStartsOn = nullableStringAdapter.fromJson(reader)
        14 -> dayInAdvanceStartHour = nullableIntAdapter.fromJson(reader)
        15 -> dayInAdvanceStartMinutes = nullableIntAdapter.fromJson(reader)
        16 -> priorityBookingMinutesInAdvance = nullableIntAdapter.fromJson(reader)
      }
    }

    // Consumes the closing brace so the reader is left just after this object for the caller's
    // next read.
    reader.endObject()
    return BookingInfo(
        bookingAvailable = bookingAvailable,
        bookingAvailableForGroups = bookingAvailableForGroups,
        bookingOpensOnMinutesInAdvance = bookingOpensOnMinutesInAdvance,
        bookingCloseMinutesInAdvance = bookingCloseMinutesInAdvance,
        bookingDaysInAdvance = bookingDaysInAdvance,
        bookingHasWaitingList = bookingHasWaitingList,
        bookingMinutesInAdvance = bookingMinutesInAdvance,
        bookingOpensOn = bookingOpensOn,
        bookingTimeInAdvanceType = bookingTimeInAdvanceType,
        bookingTimeInAdvanceValue = bookingTimeInAdvanceValue,
        bookingUserStatus = bookingUserStatus,
        cancellationMinutesInAdvance = cancellationMinutesInAdvance,
        checkInClosesOn = checkInClosesOn,
        checkInStartsOn = checkInStartsOn,
        dayInAdvanceStartHour = dayInAdvanceStartHour,
        dayInAdvanceStartMinutes = dayInAdvanceStartMinutes,
        priorityBookingMinutesInAdvance = priorityBookingMinutesInAdvance
    )
  }

  /**
   * Writes all 17 properties in the same order as options. A null property is passed to its
   * adapter like any other value, and whether that name/value pair shows up in the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BookingInfo?) {
    if (value_ == null) {
      // This adapter accepts only non-null objects; wrapping it with nullSafe() makes a null value
      // write a JSON null instead of throwing.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingAvailable")
    nullableBooleanAdapter.toJson(writer, value_.bookingAvailable)
    writer.name("bookingAvailableForGroups")
    nullableListOfIntAdapter.toJson(writer, value_.bookingAvailableForGroups)
    writer.name("bookingOpensOnMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.bookingOpensOnMinutesInAdvance)
    writer.name("bookingCloseMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.bookingCloseMinutesInAdvance)
    writer.name("bookingDaysInAdvance")
    nullableIntAdapter.toJson(writer, value_.bookingDaysInAdvance)
    writer.name("bookingHasWaitingList")
    nullableBooleanAdapter.toJson(writer, value_.bookingHasWaitingList)
    writer.name("bookingMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.bookingMinutesInAdvance)
    writer.name("bookingOpensOn")
    nullableStringAdapter.toJson(writer, value_.bookingOpensOn)
    writer.name("bookingTimeInAdvanceType")
    nullableStringAdapter.toJson(writer, value_.bookingTimeInAdvanceType)
    writer.name("bookingTimeInAdvanceValue")
    nullableIntAdapter.toJson(writer, value_.bookingTimeInAdvanceValue)
    writer.name("bookingUserStatus")
    nullableStringAdapter.toJson(writer, value_.bookingUserStatus)
    writer.name("cancellationMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.cancellationMinutesInAdvance)
    writer.name("checkInClosesOn")
    nullableStringAdapter.toJson(writer, value_.checkInClosesOn)
    writer.name("checkInStartsOn")
    nullableStringAdapter.toJson(writer, value_.checkInStartsOn)
    writer.name("dayInAdvanceStartHour")
    nullableIntAdapter.toJson(writer, value_.dayInAdvanceStartHour)
    writer.name("dayInAdvanceStartMinutes")
    nullableIntAdapter.toJson(writer, value_.dayInAdvanceStartMinutes)
    writer.name("priorityBookingMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.priorityBookingMinutesInAdvance)
    writer.endObject()
  }
}
