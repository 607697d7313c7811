/*
 * Converts VodModel objects to and from JSON objects through Moshi, handing each property to a
 * type-specific adapter that is built once from the Moshi instance. fromJson matches each key to
 * its index in options, stores the decoded value in a local and clears that index's bit in one of
 * two int masks. When all 34 keys were present it calls the primary constructor; otherwise it
 * calls a reflective defaults constructor, cached in constructorRef, and passes the masks so
 * absent properties take their declared defaults. toJson writes every property by name in the same
 * order as options.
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
 * Every nested adapter is resolved from the given Moshi in the property initialisers, so Moshi
 * must already be able to build adapters for ImageItem and VideoFile when this adapter is
 * constructed.
 */
@OptIn(ExperimentalStdlibApi::class)
class VodModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodModel>() {
    /**
     * The position of each name is the index that selectName returns and that fromJson branches
     * on. Index n maps to bit n of mask0 for 0..31 and to bit n-32 of mask1 for 32 and 33, so a
     * new key must be added here, in the when, in the mask bits and in the constructor argument
     * lists, all at the same position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "channelId", "images", "categoriesId", "tag", "physicalActivity", "date", "timezone",
        "playlist", "video", "trainerId", "obscenity", "duration", "isVisible", "originalEventId",
        "startTimestamp", "onAirEndTimestamp", "totalUsages", "totalUsers", "avgRating", "ratedBy",
        "liveFrom", "language", "supportedLanguages", "entityType", "videoFiles",
        "availableOnEquipments", "subTitle", "timeLineId", "positionInSession", "includedInSession",
        "isNew")

    /**
     * One adapter serves every nullable String property; the trailing name is only the label Moshi
     * uses when reporting a failed adapter lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The list and map adapters are typed non-null, so fromJson rejects an explicit JSON null for
     * their properties instead of storing it.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
            emptySet(), "images")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "categoriesId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obscenity")

    /**
     * javaObjectType asks for the boxed Integer adapter, which reads a JSON null as null rather
     * than failing as the primitive adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "duration")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "avgRating")

    private val listOfVideoFileAdapter: JsonAdapter<List<VideoFile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoFile::class.java),
            emptySet(), "videoFiles")

    /**
     * Elements are boxed Integer because a generic List cannot hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "availableOnEquipments")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "subTitle")


    /**
     * Reads one JSON object. An absent key leaves its local null and its mask bit set, so the
     * constructor default is used. An explicit null is stored for nullable properties but throws
     * for the list and map ones. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): VodModel {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var channelId: String? = null
        var images: List<ImageItem>? = null
        var categoriesId: List<String>? = null
        var tag: List<String>? = null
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
        var supportedLanguages: List<String>? = null
        var entityType: String? = null
        var videoFiles: List<VideoFile>? = null
        var availableOnEquipments: List<Int>? = null
        var subTitle: Map<String, String>? = null
        var timeLineId: String? = null
        var positionInSession: Int? = null
        var includedInSession: String? = null
        var isNew: Boolean? = null
        // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        // Only bits 0 and 1 of mask1 are ever cleared, for includedInSession and isNew; the other
        // bits stay set.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not one of the
            // listed keys.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, including nested objects
                    // and arrays, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Index n clears bit n. Here index 0 clears bit 0, so -1 (0xffffffff) becomes
                    // 0xfffffffe; index 4 below clears 0x10, giving 0xffffffef.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    images = listOfImageItemAdapter.fromJson(reader)
                    // An absent "images" key never reaches this branch, but "images": null does,
                    // and Util.unexpectedNull builds a JsonDataException that names the property
                    // and the reader's path.
                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader)
                    if (categoriesId == null) {
                        throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tag = listOfStringAdapter.fromJson(reader)
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "tag", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    physicalActivity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    playlist = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    trainerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    obscenity = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isVisible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    originalEventId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    startTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    totalUsages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    totalUsers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    avgRating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    ratedBy = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    liveFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    supportedLanguages = listOfStringAdapter.fromJson(reader)
                    if (supportedLanguages == null) {
                        throw Util.unexpectedNull("supportedLanguages", "supportedLanguages",
                            reader)
                    }
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    videoFiles = listOfVideoFileAdapter.fromJson(reader)
                    if (videoFiles == null) {
                        throw Util.unexpectedNull("videoFiles", "videoFiles", reader)
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    availableOnEquipments = listOfIntAdapter.fromJson(reader)
                    if (availableOnEquipments == null) {
                        throw Util.unexpectedNull("availableOnEquipments", "availableOnEquipments",
                            reader)
                    }
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    subTitle = mapOfStringStringAdapter.fromJson(reader)
                    if (subTitle == null) {
                        throw Util.unexpectedNull("subTitle", "subTitle", reader)
                    }
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    timeLineId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    positionInSession = nullableIntAdapter.fromJson(reader)
                    // Index 31 clears the sign bit, so once keys 0 through 31 have all been read,
                    // mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    includedInSession = nullableStringAdapter.fromJson(reader)
                    // Indices from 32 onward move to mask1, starting again at bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // mask1 == -4 (0xfffffffc) means only bits 0 and 1 were cleared, so together with mask0 ==
        // 0 every key was present. The !! operators cannot fail in this branch because each list
        // or map key that was read either stored a non-null value or threw. A payload that lacks
        // only "isNew" leaves mask1 at -2 and takes the else branch.
        if (mask0 == 0 && mask1 == -4) {
            return VodModel(
                id = id,
                title = title,
                description = description,
                channelId = channelId,
                images = images!!,
                categoriesId = categoriesId!!,
                tag = tag!!,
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
                supportedLanguages = supportedLanguages!!,
                entityType = entityType,
                videoFiles = videoFiles!!,
                availableOnEquipments = availableOnEquipments!!,
                subTitle = subTitle!!,
                timeLineId = timeLineId,
                positionInSession = positionInSession,
                includedInSession = includedInSession,
                isNew = isNew
            )
        } else {
            // This is Kotlin's synthetic defaults constructor: the 34 declared parameter types in
            // order, then one int mask for each group of 32 parameters, then the
            // DefaultConstructorMarker. The lookup runs once and is cached; if two threads arrive
            // together, each may look it up and the later write wins, which leaves the same
            // constructor in the cache.
            val localConstructor: Constructor<VodModel> = this.constructorRef ?:
                VodModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments must follow the parameter order above exactly. A set mask bit tells the
            // constructor to ignore the passed value, which is null here, and use the default; the
            // final null fills the marker slot.
            return localConstructor.newInstance(
                id, title, description, channelId, images, categoriesId,
                tag, physicalActivity, date, timezone, playlist, video, trainerId, obscenity,
                duration, isVisible, originalEventId, startTimestamp, onAirEndTimestamp,
                totalUsages, totalUsers, avgRating, ratedBy, liveFrom, language, supportedLanguages,
                entityType, videoFiles, availableOnEquipments, subTitle, timeLineId,
                positionInSession, includedInSession, isNew, mask0, mask1, null
            )
        }
    }

    /**
     * Volatile makes a constructor cached by one thread visible to fromJson calls on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<VodModel>? = null

    /**
     * Writes all 34 names in options order. For a null property value, Moshi's JsonWriter drops
     * the name as well unless serializeNulls is enabled on the writer.
     */
    override fun toJson(writer: JsonWriter, value: VodModel?) {
        if (value == null) {
            // A null VodModel is rejected; callers that need to write null must use this adapter's
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("images")
        listOfImageItemAdapter.toJson(writer, value.images)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value.categoriesId)
        writer.name("tag")
        listOfStringAdapter.toJson(writer, value.tag)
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
        writer.name("supportedLanguages")
        listOfStringAdapter.toJson(writer, value.supportedLanguages)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value.entityType)
        writer.name("videoFiles")
        listOfVideoFileAdapter.toJson(writer, value.videoFiles)
        writer.name("availableOnEquipments")
        listOfIntAdapter.toJson(writer, value.availableOnEquipments)
        writer.name("subTitle")
        mapOfStringStringAdapter.toJson(writer, value.subTitle)
        writer.name("timeLineId")
        nullableStringAdapter.toJson(writer, value.timeLineId)
        writer.name("positionInSession")
        nullableIntAdapter.toJson(writer, value.positionInSession)
        writer.name("includedInSession")
        nullableStringAdapter.toJson(writer, value.includedInSession)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.endObject()
    }

    /**
     * The 30 is only an initial capacity hint; the result is "GeneratedJsonAdapter(VodModel)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VodModel").append(')')
    }
}
