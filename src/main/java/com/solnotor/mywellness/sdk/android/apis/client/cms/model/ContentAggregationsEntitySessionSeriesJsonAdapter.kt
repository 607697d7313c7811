/*
 * Converts between JSON objects and ContentAggregationsEntitySessionSeries with Moshi, covering 46
 * named properties. fromJson matches each key against the options table and decodes it with one of
 * seven shared delegate adapters. It records which keys were present by clearing bits in two Int
 * masks. If every key was present it calls the primary constructor directly; otherwise it passes
 * the masks to a defaults constructor, found by reflection and cached in constructorRef, so that
 * absent properties take the class's own defaults. toJson writes all 46 properties back in the
 * same fixed order through the same delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Adapter for one model type; apart from the cached constructor, it holds no state that changes
 * after construction, and the delegates are resolved once, here, from the Moshi instance passed
 * in.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "USELESS_CAST"])
public class ContentAggregationsEntitySessionSeriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentAggregationsEntitySessionSeries>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches in fromJson and the mask bits. Index i below 32 is bit i of mask0, and index i
     * from 32 on is bit i-32 of mask1. For example, "isRecordedVideo" at 32 is bit 0 of mask1, and
     * "isNew" at 45 is bit 13. Reordering or inserting a name here without renumbering the
     * branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "title", "name", "description",
            "images", "photo", "categoriesId", "tag", "tags", "physicalActivity", "date", "timezone", "playlist",
            "video", "trainerId", "obscenity", "duration", "isVisible", "originalEventId", "startTimestamp",
            "onAirEndTimestamp", "totalUsages", "totalUsers", "avgRating", "ratedBy", "liveFrom", "language",
            "entityType", "automaticStreaming", "physicalActivityId", "statusStreaming", "isRecordedVideo", "raceId",
            "plannedStart", "plannedEnd", "bookedCount", "userBookingDetails", "contentsId", "videoPreview",
            "subTitle", "image", "contentsLanguage", "categoryIds", "trainerUserIds", "isNew")

    /**
     * One delegate serves every nullable String property, not only id; the last argument just
     * names a property for Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by images, photo and image. The adapter's type allows null, but each use in fromJson
     * rejects a null result, because those three properties are non-null lists.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(), "images")

    /**
     * Shared by categoriesId, tag, tags, contentsId, categoryIds and trainerUserIds, each of which
     * rejects a JSON null in fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categoriesId")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * as a primitive would. It is shared by obscenity, isVisible, automaticStreaming,
     * isRecordedVideo and isNew.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obscenity")

    /**
     * Boxed Integer delegate shared by duration, totalUsages, totalUsers, ratedBy and bookedCount;
     * a JSON null gives null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    /**
     * Used only for avgRating.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "avgRating")

    /**
     * Used only for userBookingDetails. The nested object's decoding is left to whatever adapter
     * Moshi resolves for UserBookingDetails.
     */
    private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
            moshi.adapter(UserBookingDetails::class.java, emptySet(), "userBookingDetails")

    @Volatile
    private var constructorRef: Constructor<ContentAggregationsEntitySessionSeries>? = null

    /**
     * Reads one JSON object into a new instance. Each property starts as null, and a matching key
     * overwrites it; a repeated key keeps its last value. A JSON null for a list property throws
     * at once through Util.unexpectedNull, naming the property and the reader's path. Any other
     * property may be null, absent or present. After the object ends, the masks decide between the
     * direct constructor and the defaults constructor.
     */
    override fun fromJson(reader: JsonReader): ContentAggregationsEntitySessionSeries {
        var id: String? = null
        var channelId: String? = null
        var title: String? = null
        var name: String? = null
        var description: String? = null
        var images: List<ImageItem>? = null
        var photo: List<ImageItem>? = null
        var categoriesId: List<String>? = null
        var tag: List<String>? = null
        var tags: List<String>? = null
        var physicalActivity: String? = null
        var date: String? = null
        var timezone: String? = null
        var playlist: String? = null
        var video: String? = null
        var trainerId: String? = null
        var obscenity: Boolean? = null
        var duration: Int? = null
        var isVisible: Boolean? = null
        var originalEventId: String? = null
        var startTimestamp: String? = null
        var onAirEndTimestamp: String? = null
        var totalUsages: Int? = null
        var totalUsers: Int? = null
        var avgRating: Float? = null
        var ratedBy: Int? = null
        var liveFrom: String? = null
        var language: String? = null
        var entityType: String? = null
        var automaticStreaming: Boolean? = null
        var physicalActivityId: String? = null
        var statusStreaming: String? = null
        var isRecordedVideo: Boolean? = null
        var raceId: String? = null
        var plannedStart: String? = null
        var plannedEnd: String? = null
        var bookedCount: Int? = null
        var userBookingDetails: UserBookingDetails? = null
        var contentsId: List<String>? = null
        var videoPreview: String? = null
        var subTitle: String? = null
        var image: List<ImageItem>? = null
        var contentsLanguage: String? = null
        var categoryIds: List<String>? = null
        var trainerUserIds: List<String>? = null
        var isNew: Boolean? = null
        // A set bit means "key not seen, use the default". Both masks start at -1, with all 32
        // bits set, and each branch clears its own bit, even when the value read is null. So
        // {"id": null} passes null for id with bit 0 cleared, while an object with no "id" key
        // leaves bit 0 set and the constructor's default applies.
        var mask0 = -1
        var mask1 = -1
        // The reader must be positioned at an object; any other token makes beginObject throw
        // before any property is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options for a known key and -1 for any other key.
            // The branches therefore cover every possible result, and no else is needed.
            when (reader.selectName(options)) {
                0 -> {
                    // Nullable properties store whatever the delegate returns, including null; the
                    // mask still records that the key was present.
                    id = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // The elvis throw makes an explicit "images": null an error rather than a
                    // default. An absent "images" key is not an error: it only leaves bit 5 set.
                    images = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images",
                            reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    photo = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo",
                            reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoriesId", "categoriesId", reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    tag = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    physicalActivity = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    playlist = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 13).inv()
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 14).inv()
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    trainerId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 15).inv()
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    obscenity = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 16).inv()
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 17).inv()
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    isVisible = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 18).inv()
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    originalEventId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 19).inv()
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    startTimestamp = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 20).inv()
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 21).inv()
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    totalUsages = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 22).inv()
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    totalUsers = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 23).inv()
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    avgRating = nullableFloatAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 24).inv()
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    ratedBy = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 25).inv()
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    liveFrom = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 26).inv()
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 27).inv()
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 28).inv()
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    automaticStreaming = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 29).inv()
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    physicalActivityId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 30).inv()
                    mask0 = mask0 and 1073741824.inv()
                }
                // Bit 31 is the Int sign bit. The literal 2147483648 does not fit in an Int, so it
                // is written as a Long and converted, which gives Int.MIN_VALUE, the same value as
                // 1 shl 31. This is the last bit mask0 can hold.
                31 -> {
                    statusStreaming = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 31).inv()
                    mask0 = mask0 and 2147483648L.toInt().inv()
                }
                // Property index 32 onward moves to mask1, starting again at bit 0, because mask0
                // has no bits left.
                32 -> {
                    isRecordedVideo = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    raceId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    plannedStart = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    plannedEnd = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    bookedCount = nullableIntAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask1 = mask1 and 32.inv()
                }
                // Same non-null rule as the other list properties: an explicit null throws, while
                // an absent key falls back to the default.
                38 -> {
                    contentsId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentsId",
                            "contentsId", reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    videoPreview = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask1 = mask1 and 128.inv()
                }
                40 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask1 = mask1 and 256.inv()
                }
                41 -> {
                    image = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                            reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask1 = mask1 and 512.inv()
                }
                42 -> {
                    contentsLanguage = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask1 = mask1 and 1024.inv()
                }
                43 -> {
                    categoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryIds",
                            "categoryIds", reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask1 = mask1 and 2048.inv()
                }
                44 -> {
                    trainerUserIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainerUserIds",
                            "trainerUserIds", reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask1 = mask1 and 4096.inv()
                }
                45 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 13).inv()
                    mask1 = mask1 and 8192.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After the unknown key's name is skipped, skipValue consumes its whole value,
                    // including any nested arrays or objects, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so a caller can keep reading the enclosing
        // document after this object.
        reader.endObject()
        // mask0 == 0 means all 32 of its bits were cleared. -16384 is ~16383, with only the low 14
        // bits clear, so mask1 equals it exactly when properties 32 to 45 were all present. Bits
        // 14 to 31 of mask1 are never cleared, because no property maps to them. This test is
        // therefore true only if all 46 keys appeared.
        if (mask0 == 0 && mask1 == -16384) {
            // Every key was seen, so every list variable was assigned by a branch that refuses
            // null. That is why the !! on the eight list properties cannot fail on this path, and
            // why no defaults are needed.
            return ContentAggregationsEntitySessionSeries(
                    id = id,
                    channelId = channelId,
                    title = title,
                    name = name,
                    description = description,
                    images = images!!,
                    photo = photo!!,
                    categoriesId = categoriesId!!,
                    tag = tag!!,
                    tags = tags!!,
                    physicalActivity = physicalActivity,
                    date = date,
                    timezone = timezone,
                    playlist = playlist,
                    video = video,
                    trainerId = trainerId,
                    obscenity = obscenity,
                    duration = duration,
                    isVisible = isVisible,
                    originalEventId = originalEventId,
                    startTimestamp = startTimestamp,
                    onAirEndTimestamp = onAirEndTimestamp,
                    totalUsages = totalUsages,
                    totalUsers = totalUsers,
                    avgRating = avgRating,
                    ratedBy = ratedBy,
                    liveFrom = liveFrom,
                    language = language,
                    entityType = entityType,
                    automaticStreaming = automaticStreaming,
                    physicalActivityId = physicalActivityId,
                    statusStreaming = statusStreaming,
                    isRecordedVideo = isRecordedVideo,
                    raceId = raceId,
                    plannedStart = plannedStart,
                    plannedEnd = plannedEnd,
                    bookedCount = bookedCount,
                    userBookingDetails = userBookingDetails,
                    contentsId = contentsId!!,
                    videoPreview = videoPreview,
                    subTitle = subTitle,
                    image = image!!,
                    contentsLanguage = contentsLanguage,
                    categoryIds = categoryIds!!,
                    trainerUserIds = trainerUserIds!!,
                    isNew = isNew
            )
        } else {
            // At least one key was missing, so the constructor that applies defaults is used. Its
            // parameter list is the 46 property types in declaration order, then two primitive Int
            // masks and a DefaultConstructorMarker. The list and order must match the class
            // exactly, or getDeclaredConstructor throws NoSuchMethodException. The elvis reuses
            // the cached constructor, and also stores it when it was found on this call.
            val localConstructor: Constructor<ContentAggregationsEntitySessionSeries> =
                    this.constructorRef ?: ContentAggregationsEntitySessionSeries::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, UserBookingDetails::class.java, List::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java, List::class.java, List::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order. Unset variables are passed as null, but the
            // constructor ignores any parameter whose mask bit is still set and uses that
            // parameter's default instead. The trailing null fills the marker slot. An exception
            // thrown inside the constructor reaches the caller wrapped by reflection.
            return localConstructor.newInstance(
                    id,
                    channelId,
                    title,
                    name,
                    description,
                    images,
                    photo,
                    categoriesId,
                    tag,
                    tags,
                    physicalActivity,
                    date,
                    timezone,
                    playlist,
                    video,
                    trainerId,
                    obscenity,
                    duration,
                    isVisible,
                    originalEventId,
                    startTimestamp,
                    onAirEndTimestamp,
                    totalUsages,
                    totalUsers,
                    avgRating,
                    ratedBy,
                    liveFrom,
                    language,
                    entityType,
                    automaticStreaming,
                    physicalActivityId,
                    statusStreaming,
                    isRecordedVideo,
                    raceId,
                    plannedStart,
                    plannedEnd,
                    bookedCount,
                    userBookingDetails,
                    contentsId,
                    videoPreview,
                    subTitle,
                    image,
                    contentsLanguage,
                    categoryIds,
                    trainerUserIds,
                    isNew, mask0,
                    mask1,
                    null
            )
        }
    }

    /**
     * Writes every property as one JSON object, using the same key order as options and the same
     * delegates as fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: ContentAggregationsEntitySessionSeries?) {
        // This adapter does not write a top-level null itself. The message points to nullSafe(),
        // which wraps the adapter and writes JSON null instead of calling here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is followed by exactly one value from a delegate. For a null property, the
        // writer is given a null, and by Moshi's default it then drops both the name and the value
        // unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("images")
        // Non-null list properties are always written. An empty list produces an empty JSON array
        // rather than being left out.
        listOfImageItemAdapter.toJson(writer, value_.images)
        writer.name("photo")
        listOfImageItemAdapter.toJson(writer, value_.photo)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value_.categoriesId)
        writer.name("tag")
        listOfStringAdapter.toJson(writer, value_.tag)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("physicalActivity")
        nullableStringAdapter.toJson(writer, value_.physicalActivity)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("playlist")
        nullableStringAdapter.toJson(writer, value_.playlist)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("trainerId")
        nullableStringAdapter.toJson(writer, value_.trainerId)
        writer.name("obscenity")
        nullableBooleanAdapter.toJson(writer, value_.obscenity)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value_.isVisible)
        writer.name("originalEventId")
        nullableStringAdapter.toJson(writer, value_.originalEventId)
        writer.name("startTimestamp")
        nullableStringAdapter.toJson(writer, value_.startTimestamp)
        writer.name("onAirEndTimestamp")
        nullableStringAdapter.toJson(writer, value_.onAirEndTimestamp)
        writer.name("totalUsages")
        nullableIntAdapter.toJson(writer, value_.totalUsages)
        writer.name("totalUsers")
        nullableIntAdapter.toJson(writer, value_.totalUsers)
        writer.name("avgRating")
        nullableFloatAdapter.toJson(writer, value_.avgRating)
        writer.name("ratedBy")
        nullableIntAdapter.toJson(writer, value_.ratedBy)
        writer.name("liveFrom")
        nullableStringAdapter.toJson(writer, value_.liveFrom)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("automaticStreaming")
        nullableBooleanAdapter.toJson(writer, value_.automaticStreaming)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, value_.physicalActivityId)
        writer.name("statusStreaming")
        nullableStringAdapter.toJson(writer, value_.statusStreaming)
        writer.name("isRecordedVideo")
        nullableBooleanAdapter.toJson(writer, value_.isRecordedVideo)
        writer.name("raceId")
        nullableStringAdapter.toJson(writer, value_.raceId)
        writer.name("plannedStart")
        nullableStringAdapter.toJson(writer, value_.plannedStart)
        writer.name("plannedEnd")
        nullableStringAdapter.toJson(writer, value_.plannedEnd)
        writer.name("bookedCount")
        nullableIntAdapter.toJson(writer, value_.bookedCount)
        writer.name("userBookingDetails")
        // The nested object is written by the delegate resolved for UserBookingDetails, so its own
        // keys and rules come from that adapter.
        nullableUserBookingDetailsAdapter.toJson(writer, value_.userBookingDetails)
        writer.name("contentsId")
        listOfStringAdapter.toJson(writer, value_.contentsId)
        writer.name("videoPreview")
        nullableStringAdapter.toJson(writer, value_.videoPreview)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        listOfImageItemAdapter.toJson(writer, value_.image)
        writer.name("contentsLanguage")
        nullableStringAdapter.toJson(writer, value_.contentsLanguage)
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value_.categoryIds)
        writer.name("trainerUserIds")
        listOfStringAdapter.toJson(writer, value_.trainerUserIds)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value_.isNew)
        // Closes the object opened above. The writer requires the begin and end calls to balance,
        // so an early return between them would leave the output malformed.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(ContentAggregationsEntitySessionSeries)"; the builder's
     * capacity of 60 covers that length, so it never has to grow.
     */
    override fun toString(): String {
        return (StringBuilder(60)).append("GeneratedJsonAdapter(").append("ContentAggregationsEntitySessionSeries")
                .append(')').toString()
    }
}
