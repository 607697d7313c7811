/*
 * Converts ApiWorkoutModel to and from JSON through Moshi, using five shared adapters for strings,
 * image lists, string lists, Int and Boolean. fromJson maps each of the 22 known keys to a local
 * variable and clears one bit of mask0 per key read. Unknown keys are skipped. When every key was
 * present the constructor is called directly; otherwise the mask goes to a reflected defaults
 * constructor, cached in constructorRef, which fills missing properties with their declared
 * defaults. toJson writes all 22 keys in the same order as options.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiWorkoutModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiWorkoutModel>() {
    /**
     * A key's position in this list is both its selectName result and its mask bit: "id" is 0,
     * "images" is 2 and "isNew" is 21. Reordering the list without changing the branches would
     * assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "images",
        "name", "description", "label", "contentId", "video", "videoPreview",
        "htmlDescription", "audioTrackId", "categoriesId", "tags", "playbookUrl",
        "modifiedOnUtc", "createdOnUtc", "publishOnUtc", "entityType", "trainerUserId",
        "physicalActivityIds", "originalDuration", "isNew")

    /**
     * The "id" name only labels the lookup; this one adapter serves all sixteen nullable string
     * properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Elements are decoded by whatever adapter Moshi holds for ImageItem.
     */
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
        moshi.adapter<List<ImageItem>>(Types.newParameterizedType(List::class.java,
        ImageItem::class.java), emptySet(), "images")

    /**
     * Shared by categoriesId, tags and physicalActivityIds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "categoriesId")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "originalDuration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isNew")

    @Volatile
    private var constructorRef: Constructor<ApiWorkoutModel>? = null
    public override fun fromJson(reader: JsonReader): ApiWorkoutModel {
        var id: String? = null
        var channelId: String? = null
        var images: List<ImageItem>? = null
        var name: String? = null
        var description: String? = null
        var label: String? = null
        var contentId: String? = null
        var video: String? = null
        var videoPreview: String? = null
        var htmlDescription: String? = null
        var audioTrackId: String? = null
        var categoriesId: List<String>? = null
        var tags: List<String>? = null
        var playbookUrl: String? = null
        var modifiedOnUtc: String? = null
        var createdOnUtc: String? = null
        var publishOnUtc: String? = null
        var entityType: String? = null
        var trainerUserId: String? = null
        var physicalActivityIds: List<String>? = null
        var originalDuration: Int? = null
        var isNew: Boolean? = null
        // All 32 bits start set; each key that is read clears its own bit, so a bit still set
        // means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFFE.toInt() is 1.inv(), so only bit 0 is cleared. Each later branch
                    // clears the bit for its own index, for example 0xFFFFFF7F for index 7
                    // (video).
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // A JSON null for images throws JsonDataException instead of taking the empty
                    // default. categoriesId, tags and physicalActivityIds behave the same way.
                    images = listOfImageItemAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    videoPreview = nullableStringAdapter.fromJson(reader)
                    // Index 8 is the first in the second byte: 0xFFFFFEFF clears bit 8.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    htmlDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    audioTrackId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    categoriesId = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoriesId",
                        "categoriesId", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    playbookUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    modifiedOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    createdOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    publishOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    trainerUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    physicalActivityIds = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("physicalActivityIds", "physicalActivityIds", reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    // For nullable properties an explicit JSON null still clears the bit, so it
                    // counts as present.
                    originalDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    isNew = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFC00000 has exactly the low 22 bits clear, one per key. Example: a body holding only
        // id and isNew clears bits 0 and 21 and leaves bits 1 to 20 set. The reflective branch
        // then runs and gives those twenty properties their defaults. The !! calls below cannot
        // fail, because a list's bit is cleared only after a non-null read.
        if (mask0 == 0xFFC00000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiWorkoutModel(
                id = id,
                channelId = channelId,
                images = images!!,
                name = name,
                description = description,
                label = label,
                contentId = contentId,
                video = video,
                videoPreview = videoPreview,
                htmlDescription = htmlDescription,
                audioTrackId = audioTrackId,
                categoriesId = categoriesId!!,
                tags = tags!!,
                playbookUrl = playbookUrl,
                modifiedOnUtc = modifiedOnUtc,
                createdOnUtc = createdOnUtc,
                publishOnUtc = publishOnUtc,
                entityType = entityType,
                trainerUserId = trainerUserId,
                physicalActivityIds = physicalActivityIds!!,
                originalDuration = originalDuration,
                isNew = isNew,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            ApiWorkoutModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup must list ApiWorkoutModel's 22 property types in declaration order,
                // followed by the int mask and the marker class.
                this.constructorRef = it
                }
            // mask0 is passed whole; its upper ten bits stay set, and the defaults constructor
            // checks only the low 22. The final null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                channelId,
                images,
                name,
                description,
                label,
                contentId,
                video,
                videoPreview,
                htmlDescription,
                audioTrackId,
                categoriesId,
                tags,
                playbookUrl,
                modifiedOnUtc,
                createdOnUtc,
                publishOnUtc,
                entityType,
                trainerUserId,
                physicalActivityIds,
                originalDuration,
                isNew,
                mask0,
                null,
            )
        }
    }

    /**
     * A null model throws instead of being written as JSON null; nullable properties are still
     * passed to their adapters when null, leaving it to the writer's serializeNulls setting
     * whether those names appear.
     */
    public override fun toJson(writer: JsonWriter, value_: ApiWorkoutModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 22 keys are written every time, even when a value equals its default.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("images")
        listOfImageItemAdapter.toJson(writer, value_.images)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("videoPreview")
        nullableStringAdapter.toJson(writer, value_.videoPreview)
        writer.name("htmlDescription")
        nullableStringAdapter.toJson(writer, value_.htmlDescription)
        writer.name("audioTrackId")
        nullableStringAdapter.toJson(writer, value_.audioTrackId)
        writer.name("categoriesId")
        listOfStringAdapter.toJson(writer, value_.categoriesId)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("playbookUrl")
        nullableStringAdapter.toJson(writer, value_.playbookUrl)
        writer.name("modifiedOnUtc")
        nullableStringAdapter.toJson(writer, value_.modifiedOnUtc)
        writer.name("createdOnUtc")
        nullableStringAdapter.toJson(writer, value_.createdOnUtc)
        writer.name("publishOnUtc")
        nullableStringAdapter.toJson(writer, value_.publishOnUtc)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("trainerUserId")
        nullableStringAdapter.toJson(writer, value_.trainerUserId)
        writer.name("physicalActivityIds")
        listOfStringAdapter.toJson(writer, value_.physicalActivityIds)
        writer.name("originalDuration")
        nullableIntAdapter.toJson(writer, value_.originalDuration)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(ApiWorkoutModel)": 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiWorkoutModel").append(')')
    }
}
