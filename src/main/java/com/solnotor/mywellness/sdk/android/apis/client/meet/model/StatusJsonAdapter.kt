/*
 * Converts a Status to and from a JSON object with Moshi, passing each value to an adapter fetched
 * once from the Moshi instance. fromJson walks the object's keys, stores each recognized value in
 * a local and clears that key's bit in a mask. It then builds Status directly when every key was
 * seen, or otherwise through a reflectively found constructor that takes the mask so the class can
 * fill in its defaults. toJson writes all thirteen keys in a fixed order, and the cached
 * constructor is the only mutable state.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {

  /**
   * Order matters: selectName returns the position of the matched key in this list, and that
   * position picks the branch in fromJson and the mask bit it clears. Matching is exact, so the
   * last four keys keep their leading capital, e.g. MeetingId, not meetingId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "calendarEventId",
      "preStartDate", "phase", "muted", "secondsFromStart", "startDate", "plannedStartDate",
      "endDate", "MeetingId", "ExternalMeetingId", "MediaRegion", "MediaPlacement")

  /**
   * One instance serves all six String properties, not only sessionId.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "sessionId")

  /**
   * One instance serves all four Date properties, and fromJson stores whatever it returns, null
   * included, without a check.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter<Date?>(Date::class.java, emptySet(), "preStartDate")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "muted")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "secondsFromStart")

  private val nullableMediaPlacementAdapter: JsonAdapter<MediaPlacement?> =
      moshi.adapter<MediaPlacement?>(MediaPlacement::class.java, emptySet(), "mediaPlacement")

  /**
   * Set by the first read that misses a key; volatile so that a value written by one thread is
   * seen by others, letting later reads skip the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Status>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Status)"

  override fun fromJson(reader: JsonReader): Status {
    var sessionId: String? = null
    var calendarEventId: String? = null
    var preStartDate: Date? = null
    var phase: String? = null
    // muted and secondsFromStart start non-null because the reflective call unboxes them into
    // primitive boolean and int parameters, which cannot take null.
    var muted: Boolean? = false
    var secondsFromStart: Int? = 0
    var startDate: Date? = null
    var plannedStartDate: Date? = null
    var endDate: Date? = null
    var meetingId: String? = null
    var externalMeetingId: String? = null
    var mediaRegion: String? = null
    var mediaPlacement: MediaPlacement? = null
    // Bit i, counting from 0, stays set until the key at position i of options is read; e.g.
    // reading only sessionId and phase clears bits 0 and 3, which leaves 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped, name and value alike, so extra fields in the response do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of being stored, with the error naming the property
          // and then the JSON key. A repeated key overwrites the earlier value, and clearing the
          // same bit again changes nothing.
          sessionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "sessionId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          calendarEventId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("calendarEventId", "calendarEventId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          preStartDate = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phase = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phase", "phase",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          muted = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muted",
              "muted", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          secondsFromStart = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("secondsFromStart", "secondsFromStart", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startDate = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          plannedStartDate = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          endDate = this.nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          meetingId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("meetingId", "MeetingId", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          externalMeetingId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("externalMeetingId", "ExternalMeetingId", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          mediaRegion = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mediaRegion", "MediaRegion", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          mediaPlacement = this.nullableMediaPlacementAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // This is the mask with its lowest thirteen bits cleared, one per key, so it matches only when
    // every key appeared. The !! below cannot fail, because each non-null field was either
    // assigned or already threw.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Status(
        sessionId!!,
        calendarEventId!!,
        preStartDate,
        phase!!,
        muted!!,
        secondsFromStart!!,
        startDate,
        plannedStartDate,
        endDate,
        meetingId!!,
        externalMeetingId!!,
        mediaRegion!!,
        mediaPlacement
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Status> = this.constructorRef ?:
          Status::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Date::class.java, String::class.java, Boolean::class.java, Int::class.java,
          Date::class.java, Date::class.java, Date::class.java, String::class.java,
          String::class.java, String::class.java, MediaPlacement::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask passed at the end has a bit set for each absent key, which tells the constructor
      // to use its default for that argument. The final null fills the marker parameter.
      return localConstructor.newInstance(
          sessionId,
          calendarEventId,
          preStartDate,
          phase,
          muted,
          secondsFromStart,
          startDate,
          plannedStartDate,
          endDate,
          meetingId,
          externalMeetingId,
          mediaRegion,
          mediaPlacement,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Status?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in a fixed order under the same names fromJson reads, and nullable Dates and
    // MediaPlacement are handed on as they are.
    writer.beginObject()
    writer.name("sessionId")
    this.stringAdapter.toJson(writer, value.sessionId)
    writer.name("calendarEventId")
    this.stringAdapter.toJson(writer, value.calendarEventId)
    writer.name("preStartDate")
    this.nullableDateAdapter.toJson(writer, value.preStartDate)
    writer.name("phase")
    this.stringAdapter.toJson(writer, value.phase)
    writer.name("muted")
    this.booleanAdapter.toJson(writer, value.muted)
    writer.name("secondsFromStart")
    this.intAdapter.toJson(writer, value.secondsFromStart)
    writer.name("startDate")
    this.nullableDateAdapter.toJson(writer, value.startDate)
    writer.name("plannedStartDate")
    this.nullableDateAdapter.toJson(writer, value.plannedStartDate)
    writer.name("endDate")
    this.nullableDateAdapter.toJson(writer, value.endDate)
    writer.name("MeetingId")
    this.stringAdapter.toJson(writer, value.meetingId)
    writer.name("ExternalMeetingId")
    this.stringAdapter.toJson(writer, value.externalMeetingId)
    writer.name("MediaRegion")
    this.stringAdapter.toJson(writer, value.mediaRegion)
    writer.name("MediaPlacement")
    this.nullableMediaPlacementAdapter.toJson(writer, value.mediaPlacement)
    writer.endObject()
  }
}
