/*
 * Converts ContentAggregationsEntity objects to and from JSON objects through Moshi, handing each
 * property's value to a per-type adapter that the supplied Moshi instance provides once, at
 * construction. Reading walks the object's keys, matches each against a fixed table of 59 names,
 * stores the decoded value in a local variable and clears that property's bit in one of two masks.
 * After the object closes, the masks decide between calling the entity's constructor directly and
 * calling, through reflection, a defaults-aware constructor that is looked up once and cached.
 * Writing emits all 59 keys in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only per-instance state: the delegate adapters, which are fixed after construction, and
 * the lazily cached reflective constructor; fromJson and toJson share the adapters and keep no
 * other state between calls.
 */
class ContentAggregationsEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentAggregationsEntity>() {

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson and the mask bits depend on this order. Reordering, inserting or removing a name
     * means renumbering every branch and bit after it and updating the 59-entry parameter list of
     * the reflective constructor. Matching is exact and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "title",
            "name", "description", "images", "photo", "categoriesId", "tag", "tags",
            "physicalActivity", "date", "timezone", "playlist", "video", "trainerId", "obscenity",
            "duration", "isVisible", "originalEventId", "startTimestamp", "onAirEndTimestamp",
            "totalUsages", "totalUsers", "avgRating", "ratedBy", "liveFrom", "language",
            "entityType", "automaticStreaming", "physicalActivityId", "statusStreaming",
            "isRecordedVideo", "raceId", "plannedStart", "plannedEnd", "bookedCount",
            "userBookingDetails", "contentsId", "videoPreview", "subTitle", "contentsLanguage",
            "categoryIds", "trainerUserIds", "timeLineId", "durationConstraints", "typeKey",
            "wrkLoad1Property", "wrkLoad2Property", "exerciseCode", "isNew", "physicalActivityIds",
            "subtitle", "action", "label", "extData", "videoFiles", "abstract", "paragraphs")

    /**
     * One adapter serves every nullable String property; the trailing name only labels lookup
     * failures and does not limit which properties may use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by "images" and "photo". The declared type admits no null elements or list, so
     * fromJson checks the result for null itself.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
            emptySet(), "images")

    /**
     * Shared by seven List<String> properties, from categoriesId to physicalActivityIds; each read
     * of one is followed by an explicit null check, because a JSON null would otherwise slip into
     * a non-null property.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categoriesId")

    /**
     * Boxed Boolean, so a JSON null decodes to null instead of failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obscenity")

    /**
     * Boxed Int shared by duration, totalUsages, totalUsers, ratedBy, bookedCount and
     * exerciseCode; JSON null gives null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "duration")

    /**
     * Boxed Float, used only for avgRating.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "avgRating")

    /**
     * Delegates the nested booking-details object; the result may be null.
     */
    private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
            moshi.adapter(UserBookingDetails::class.java, emptySet(), "userBookingDetails")

    /**
     * Shared by subTitle and extData, both string-to-string maps that may be null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "subTitle")

    /**
     * Delegates the nested duration-constraints object; null is allowed.
     */
    private val nullableDurationConstraintsAdapter: JsonAdapter<DurationConstraints?> =
            moshi.adapter(DurationConstraints::class.java, emptySet(), "durationConstraints")

    /**
     * Used only for videoFiles; its type admits no null, so fromJson rejects a JSON null
     * explicitly.
     */
    private val listOfVideoFileAdapter: JsonAdapter<List<VideoFile>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoFile::class.java),
            emptySet(), "videoFiles")

    /**
     * Delegates the nested Abstract object; null is allowed.
     */
    private val nullableAbstractAdapter: JsonAdapter<Abstract?> =
            moshi.adapter(Abstract::class.java, emptySet(), "abstract")

    /**
     * Unlike the other list adapters this one is nullable, so paragraphs accepts a JSON null
     * without an error.
     */
    private val nullableListOfParagraphAdapter: JsonAdapter<List<Paragraph>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Paragraph::class.java),
            emptySet(), "paragraphs")

    /**
     * Cache for the defaults-aware constructor, filled on the first read that lacks any key.
     * Volatile makes a stored reference visible to other threads; two threads racing on the first
     * lookup each fetch an equivalent constructor and one overwrites the other, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ContentAggregationsEntity>? = null

    /**
     * Reads one JSON object and builds the entity. Keys may come in any order, unknown keys are
     * skipped, and a repeated key overwrites the earlier value. A JSON null for any of the ten
     * non-null list properties throws at once; a missing key is never an error here and leaves
     * that property to the class's default.
     */
    override fun fromJson(reader: JsonReader): ContentAggregationsEntity {
        // Every local starts as null. A local whose key never appears stays null and, on the
        // reflective path, is replaced by the constructor's default because its mask bit is still
        // set.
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
        var subTitle: Map<String, String>? = null
        var contentsLanguage: String? = null
        var categoryIds: List<String>? = null
        var trainerUserIds: List<String>? = null
        var timeLineId: String? = null
        var durationConstraints: DurationConstraints? = null
        var typeKey: String? = null
        var wrkLoad1Property: String? = null
        var wrkLoad2Property: String? = null
        var exerciseCode: Int? = null
        var isNew: Boolean? = null
        var physicalActivityIds: List<String>? = null
        var subtitle: String? = null
        var action: String? = null
        var label: String? = null
        var extData: Map<String, String>? = null
        var videoFiles: List<VideoFile>? = null
        var abstract: Abstract? = null
        var paragraphs: List<Paragraph>? = null
        // Two 32-bit masks cover 59 properties: indices 0 to 31 map to bits 0 to 31 of mask0, and
        // 32 to 58 map to bits 0 to 26 of mask1. Starting at -1 sets every bit, meaning "not seen
        // yet"; reading a key clears its bit, so an explicit JSON null counts as present and
        // overrides any default.
        var mask0 = -1
        var mask1 = -1

        // Throws if the next token is not the start of an object; an empty object {} leaves every
        // bit set and so takes the reflective path with all defaults.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the name is not in the
            // table. Each branch decodes the value with the matching adapter and then clears bit
            // index for mask0, or bit index minus 32 for mask1.
            when (reader.selectName(options)) {
            0 -> {
                id = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x1.inv()
            }
            1 -> {
                channelId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x2.inv()
            }
            2 -> {
                title = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x4.inv()
            }
            3 -> {
                name = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x8.inv()
            }
            4 -> {
                description = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x10.inv()
            }
            5 -> {
                images = listOfImageItemAdapter.fromJson(reader)
                // This check, repeated for the other non-null list properties, turns a JSON null
                // into the exception built by Util.unexpectedNull, which names the property, the
                // JSON key and the reader's path. Without it, the later unchecked cast would place
                // a null in a non-null property.
                if (images == null) {
                    throw Util.unexpectedNull("images", "images", reader)
                }
                mask0 = mask0 and 0x20.inv()
            }
            6 -> {
                photo = listOfImageItemAdapter.fromJson(reader)
                if (photo == null) {
                    throw Util.unexpectedNull("photo", "photo", reader)
                }
                mask0 = mask0 and 0x40.inv()
            }
            7 -> {
                categoriesId = listOfStringAdapter.fromJson(reader)
                if (categoriesId == null) {
                    throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
                }
                mask0 = mask0 and 0x80.inv()
            }
            8 -> {
                tag = listOfStringAdapter.fromJson(reader)
                if (tag == null) {
                    throw Util.unexpectedNull("tag", "tag", reader)
                }
                mask0 = mask0 and 0x100.inv()
            }
            9 -> {
                tags = listOfStringAdapter.fromJson(reader)
                if (tags == null) {
                    throw Util.unexpectedNull("tags", "tags", reader)
                }
                mask0 = mask0 and 0x200.inv()
            }
            10 -> {
                physicalActivity = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x400.inv()
            }
            11 -> {
                date = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x800.inv()
            }
            12 -> {
                timezone = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x1000.inv()
            }
            13 -> {
                playlist = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x2000.inv()
            }
            14 -> {
                video = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x4000.inv()
            }
            15 -> {
                trainerId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x8000.inv()
            }
            16 -> {
                obscenity = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0x10000.inv()
            }
            17 -> {
                duration = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x20000.inv()
            }
            18 -> {
                isVisible = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0x40000.inv()
            }
            19 -> {
                originalEventId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x80000.inv()
            }
            20 -> {
                startTimestamp = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x100000.inv()
            }
            21 -> {
                onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x200000.inv()
            }
            22 -> {
                totalUsages = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x400000.inv()
            }
            23 -> {
                totalUsers = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x800000.inv()
            }
            24 -> {
                avgRating = nullableFloatAdapter.fromJson(reader)
                mask0 = mask0 and 0x1000000.inv()
            }
            25 -> {
                ratedBy = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x2000000.inv()
            }
            26 -> {
                liveFrom = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x4000000.inv()
            }
            27 -> {
                language = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x8000000.inv()
            }
            28 -> {
                entityType = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x10000000.inv()
            }
            29 -> {
                automaticStreaming = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 0x20000000.inv()
            }
            30 -> {
                physicalActivityId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x40000000.inv()
            }
            31 -> {
                statusStreaming = nullableStringAdapter.fromJson(reader)
                // 0x80000000 exceeds Int.MAX_VALUE, so Kotlin types the literal as Long; toInt()
                // gives the Int with only bit 31 set, and inv() clears just that bit, leaving
                // 0x7FFFFFFF in the mask.
                mask0 = mask0 and 0x80000000.toInt().inv()
            }
            // Index 32 is the first property tracked by mask1, at bit 0. For example,
            // userBookingDetails at index 37 uses bit 37 − 32 = 5, which is 0x20.
            32 -> {
                isRecordedVideo = nullableBooleanAdapter.fromJson(reader)
                mask1 = mask1 and 0x1.inv()
            }
            33 -> {
                raceId = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x2.inv()
            }
            34 -> {
                plannedStart = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x4.inv()
            }
            35 -> {
                plannedEnd = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x8.inv()
            }
            36 -> {
                bookedCount = nullableIntAdapter.fromJson(reader)
                mask1 = mask1 and 0x10.inv()
            }
            37 -> {
                userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
                mask1 = mask1 and 0x20.inv()
            }
            38 -> {
                contentsId = listOfStringAdapter.fromJson(reader)
                if (contentsId == null) {
                    throw Util.unexpectedNull("contentsId", "contentsId", reader)
                }
                mask1 = mask1 and 0x40.inv()
            }
            39 -> {
                videoPreview = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x80.inv()
            }
            40 -> {
                subTitle = nullableMapOfStringStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x100.inv()
            }
            41 -> {
                contentsLanguage = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x200.inv()
            }
            42 -> {
                categoryIds = listOfStringAdapter.fromJson(reader)
                if (categoryIds == null) {
                    throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
                }
                mask1 = mask1 and 0x400.inv()
            }
            43 -> {
                trainerUserIds = listOfStringAdapter.fromJson(reader)
                if (trainerUserIds == null) {
                    throw Util.unexpectedNull("trainerUserIds", "trainerUserIds", reader)
                }
                mask1 = mask1 and 0x800.inv()
            }
            44 -> {
                timeLineId = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x1000.inv()
            }
            45 -> {
                durationConstraints = nullableDurationConstraintsAdapter.fromJson(reader)
                mask1 = mask1 and 0x2000.inv()
            }
            46 -> {
                typeKey = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x4000.inv()
            }
            47 -> {
                wrkLoad1Property = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x8000.inv()
            }
            48 -> {
                wrkLoad2Property = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x10000.inv()
            }
            49 -> {
                exerciseCode = nullableIntAdapter.fromJson(reader)
                mask1 = mask1 and 0x20000.inv()
            }
            50 -> {
                isNew = nullableBooleanAdapter.fromJson(reader)
                mask1 = mask1 and 0x40000.inv()
            }
            51 -> {
                physicalActivityIds = listOfStringAdapter.fromJson(reader)
                if (physicalActivityIds == null) {
                    throw Util.unexpectedNull("physicalActivityIds", "physicalActivityIds", reader)
                }
                mask1 = mask1 and 0x80000.inv()
            }
            52 -> {
                // Because matching is exact, "subtitle" here and "subTitle" at index 40 are
                // distinct keys that fill different properties of different types, a String and a
                // map.
                subtitle = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x100000.inv()
            }
            53 -> {
                action = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x200000.inv()
            }
            54 -> {
                label = nullableStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x400000.inv()
            }
            55 -> {
                extData = nullableMapOfStringStringAdapter.fromJson(reader)
                mask1 = mask1 and 0x800000.inv()
            }
            56 -> {
                videoFiles = listOfVideoFileAdapter.fromJson(reader)
                if (videoFiles == null) {
                    throw Util.unexpectedNull("videoFiles", "videoFiles", reader)
                }
                mask1 = mask1 and 0x1000000.inv()
            }
            57 -> {
                abstract = nullableAbstractAdapter.fromJson(reader)
                mask1 = mask1 and 0x2000000.inv()
            }
            58 -> {
                // A JSON null is accepted here, so this is the one list property whose read is not
                // followed by a null check.
                paragraphs = nullableListOfParagraphAdapter.fromJson(reader)
                mask1 = mask1 and 0x4000000.inv()
            }
            -1 -> {
                // Unknown keys are consumed, name and value together, so the loop keeps its place
                // and nested unknown structures are skipped whole; no error is raised.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        // Throws if the reader is not at the end of the current object, so the whole object is
        // always consumed before construction.
        reader.endObject()

        // -134217728 is 0xF8000000: bits 0 to 26 are clear and bits 27 to 31, which map to no
        // property, stay set. Together with mask0 == 0, this holds only when all 59 keys were
        // read. The casts below cannot fail at that point, because each non-null list was already
        // checked, and they are unchecked only because generic types are erased at runtime.
        if (mask0 == 0 && mask1 == -134217728) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ContentAggregationsEntity(id, channelId, title, name, description,
                    images as List<ImageItem>, photo as List<ImageItem>,
                    categoriesId as List<String>, tag as List<String>, tags as List<String>,
                    physicalActivity, date,
                    timezone, playlist, video, trainerId, obscenity, duration, isVisible,
                    originalEventId, startTimestamp, onAirEndTimestamp, totalUsages, totalUsers,
                    avgRating, ratedBy, liveFrom, language, entityType, automaticStreaming,
                    physicalActivityId, statusStreaming, isRecordedVideo, raceId, plannedStart,
                    plannedEnd, bookedCount, userBookingDetails, contentsId as List<String>,
                    videoPreview, subTitle, contentsLanguage, categoryIds as List<String>,
                    trainerUserIds as List<String>, timeLineId,
                    durationConstraints, typeKey, wrkLoad1Property, wrkLoad2Property, exerciseCode,
                    isNew, physicalActivityIds as List<String>, subtitle, action, label, extData,
                    videoFiles as List<VideoFile>, abstract, paragraphs)
        } else {
            // Reflectively invoke the synthetic defaults constructor if defaults were used
            val localConstructor: Constructor<ContentAggregationsEntity> = this.constructorRef ?:
                    ContentAggregationsEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, UserBookingDetails::class.java,
                    List::class.java, String::class.java, Map::class.java, String::class.java,
                    List::class.java, List::class.java, String::class.java,
                    DurationConstraints::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    Map::class.java, List::class.java, Abstract::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passes the 59 values in declaration order, then both masks, whose set bits mark the
            // properties to fill from defaults, then null for the marker parameter. Example: JSON
            // with only "id" and "title" gives mask0 = -1 with bits 0 and 2 cleared, i.e. −6, and
            // mask1 = −1, so all other properties take their defaults. Exceptions thrown inside
            // the constructor arrive wrapped by reflection rather than directly.
            return localConstructor.newInstance(id, channelId, title, name, description, images,
                    photo, categoriesId, tag, tags, physicalActivity, date, timezone, playlist,
                    video, trainerId, obscenity, duration, isVisible, originalEventId,
                    startTimestamp, onAirEndTimestamp, totalUsages, totalUsers, avgRating, ratedBy,
                    liveFrom, language, entityType, automaticStreaming, physicalActivityId,
                    statusStreaming, isRecordedVideo, raceId, plannedStart, plannedEnd, bookedCount,
                    userBookingDetails, contentsId, videoPreview, subTitle, contentsLanguage,
                    categoryIds, trainerUserIds, timeLineId, durationConstraints, typeKey,
                    wrkLoad1Property, wrkLoad2Property, exerciseCode, isNew, physicalActivityIds,
                    subtitle, action, label, extData, videoFiles, abstract, paragraphs, mask0, mask1,
                    null)
        }
    }

    /**
     * Writes one JSON object with all 59 keys, in the same order as options. Each value goes
     * through the same adapter used for reading, so the output can be read back by fromJson. A
     * null value argument throws, as the message says, instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ContentAggregationsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null property values are passed to the nullable adapters as null. Whether a null
        // name/value pair actually appears in the output depends on the writer's serializeNulls
        // setting, not on this method.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("images")
        // The list adapters here receive values whose Kotlin type admits no null, so they are
        // always written as JSON arrays, possibly empty.
        listOfImageItemAdapter.toJson(writer, value.images)
        writer.name("photo")
        listOfImageItemAdapter.toJson(writer, value.photo)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value.categoriesId)
        writer.name("tag")
        listOfStringAdapter.toJson(writer, value.tag)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("physicalActivity")
        nullableStringAdapter.toJson(writer, value.physicalActivity)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("playlist")
        nullableStringAdapter.toJson(writer, value.playlist)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("trainerId")
        nullableStringAdapter.toJson(writer, value.trainerId)
        writer.name("obscenity")
        nullableBooleanAdapter.toJson(writer, value.obscenity)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value.isVisible)
        writer.name("originalEventId")
        nullableStringAdapter.toJson(writer, value.originalEventId)
        writer.name("startTimestamp")
        nullableStringAdapter.toJson(writer, value.startTimestamp)
        writer.name("onAirEndTimestamp")
        nullableStringAdapter.toJson(writer, value.onAirEndTimestamp)
        writer.name("totalUsages")
        nullableIntAdapter.toJson(writer, value.totalUsages)
        writer.name("totalUsers")
        nullableIntAdapter.toJson(writer, value.totalUsers)
        writer.name("avgRating")
        nullableFloatAdapter.toJson(writer, value.avgRating)
        writer.name("ratedBy")
        nullableIntAdapter.toJson(writer, value.ratedBy)
        writer.name("liveFrom")
        nullableStringAdapter.toJson(writer, value.liveFrom)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value.entityType)
        writer.name("automaticStreaming")
        nullableBooleanAdapter.toJson(writer, value.automaticStreaming)
        writer.name("physicalActivityId")
        nullableStringAdapter.toJson(writer, value.physicalActivityId)
        writer.name("statusStreaming")
        nullableStringAdapter.toJson(writer, value.statusStreaming)
        writer.name("isRecordedVideo")
        nullableBooleanAdapter.toJson(writer, value.isRecordedVideo)
        writer.name("raceId")
        nullableStringAdapter.toJson(writer, value.raceId)
        writer.name("plannedStart")
        nullableStringAdapter.toJson(writer, value.plannedStart)
        writer.name("plannedEnd")
        nullableStringAdapter.toJson(writer, value.plannedEnd)
        writer.name("bookedCount")
        nullableIntAdapter.toJson(writer, value.bookedCount)
        writer.name("userBookingDetails")
        nullableUserBookingDetailsAdapter.toJson(writer, value.userBookingDetails)
        writer.name("contentsId")
        listOfStringAdapter.toJson(writer, value.contentsId)
        writer.name("videoPreview")
        nullableStringAdapter.toJson(writer, value.videoPreview)
        writer.name("subTitle")
        nullableMapOfStringStringAdapter.toJson(writer, value.subTitle)
        writer.name("contentsLanguage")
        nullableStringAdapter.toJson(writer, value.contentsLanguage)
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value.categoryIds)
        writer.name("trainerUserIds")
        listOfStringAdapter.toJson(writer, value.trainerUserIds)
        writer.name("timeLineId")
        nullableStringAdapter.toJson(writer, value.timeLineId)
        writer.name("durationConstraints")
        nullableDurationConstraintsAdapter.toJson(writer, value.durationConstraints)
        writer.name("typeKey")
        nullableStringAdapter.toJson(writer, value.typeKey)
        writer.name("wrkLoad1Property")
        nullableStringAdapter.toJson(writer, value.wrkLoad1Property)
        writer.name("wrkLoad2Property")
        nullableStringAdapter.toJson(writer, value.wrkLoad2Property)
        writer.name("exerciseCode")
        nullableIntAdapter.toJson(writer, value.exerciseCode)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.name("physicalActivityIds")
        listOfStringAdapter.toJson(writer, value.physicalActivityIds)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("extData")
        nullableMapOfStringStringAdapter.toJson(writer, value.extData)
        writer.name("videoFiles")
        listOfVideoFileAdapter.toJson(writer, value.videoFiles)
        writer.name("abstract")
        nullableAbstractAdapter.toJson(writer, value.abstract)
        writer.name("paragraphs")
        nullableListOfParagraphAdapter.toJson(writer, value.paragraphs)
        // Closes the object; a writer left unbalanced by a failing delegate adapter is not cleaned
        // up here, so the exception reaches the caller with the object still open.
        writer.endObject()
    }

    /**
     * The capacity 47 equals the exact length of the result: "GeneratedJsonAdapter(" has 21
     * characters, "ContentAggregationsEntity" has 25, and ")" has 1, so the builder never resizes.
     */
    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ContentAggregationsEntity").append(')')
        }
    }
}
