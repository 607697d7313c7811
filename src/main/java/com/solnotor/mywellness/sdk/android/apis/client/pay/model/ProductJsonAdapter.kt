/*
 * Converts Product objects to and from JSON objects with Moshi, using one delegate adapter per
 * field type, each built once from the Moshi instance passed in. Reading walks the object's keys,
 * matches each against the options table by position and stores the decoded value in a local;
 * unknown keys are skipped. Once the object ends, the result comes from one of two paths. When the
 * permissions bit in the mask has been cleared, the Product constructor is called directly.
 * Otherwise Kotlin's synthetic default-argument constructor is found by reflection and cached.
 * Writing emits every field under its JSON key in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state apart from the cached constructor, so one instance serves repeated reads
 * and writes.
 */
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * Key table for selectName: a key's position in this list is the number the when branches in
     * fromJson match on, so reordering, inserting or removing a name here shifts every branch
     * below and must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowPurchaseForGroups",
        "allowPurchaseForStatus",
        "description",
        "duration",
        "packageRate",
        "facilityId",
        "groupId",
        "hasImmediatePublication",
        "hasMembershipAttributions",
        "id",
        "imageItems",
        "images",
        "isPackage",
        "isTrial",
        "name",
        "price",
        "selectedFacilities",
        "selectedGroups",
        "selectedStates",
        "tax",
        "permissions",
        "cancelPolicySubDuration",
        "recurring",
        "visibleOnlyCanPurchase",
    )

    /**
     * Shared by every Boolean? field; the last argument only names the first field that uses it
     * for Moshi's messages and does not tie the adapter to that key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "allowPurchaseForGroups",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description",
    )

    /**
     * Nested objects such as Duration and PackageRate are decoded by whatever adapter Moshi holds
     * for those types.
     */
    private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "duration",
    )

    private val nullablePackageRateAdapter: JsonAdapter<PackageRate?> = moshi.adapter(
        PackageRate::class.java,
        emptySet(),
        "packageRate",
    )

    /**
     * Serves groupId and cancelPolicySubDuration; the boxed Int type lets a JSON null come back as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "groupId",
    )

    /**
     * Built from a parameterized List<ImageItem> type so Moshi resolves an element adapter for
     * ImageItem instead of reading entries as untyped values.
     */
    private val nullableListOfImageItemAdapter: JsonAdapter<List<ImageItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageItem::class.java),
            emptySet(),
            "imageItems",
        )

    /**
     * Reused for images, selectedFacilities and selectedStates, all lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images",
        )

    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(
        Price::class.java,
        emptySet(),
        "price",
    )

    private val nullableListOfSelectedGroupAdapter: JsonAdapter<List<SelectedGroup>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SelectedGroup::class.java),
            emptySet(),
            "selectedGroups",
        )

    private val nullableTaxAdapter: JsonAdapter<Tax?> = moshi.adapter(
        Tax::class.java,
        emptySet(),
        "tax",
    )

    /**
     * Typed as non-null, but fromJson can still return null for a JSON null value, which is why
     * the permissions branch checks its result.
     */
    private val listOfPermissionAdapter: JsonAdapter<List<Permission>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Permission::class.java,
        ),
        emptySet(),
        "permissions",
    )

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    /**
     * Reads one JSON object into a Product; a key that appears twice keeps its last value, and a
     * missing key leaves its local null.
     */
    override fun fromJson(reader: JsonReader): Product {
        var allowPurchaseForGroups: Boolean? = null
        var allowPurchaseForStatus: Boolean? = null
        var description: String? = null
        var duration: Duration? = null
        var packageRate: PackageRate? = null
        var facilityId: String? = null
        var groupId: Int? = null
        var hasImmediatePublication: Boolean? = null
        var hasMembershipAttributions: Boolean? = null
        var id: String? = null
        var imageItems: List<ImageItem>? = null
        var images: List<String>? = null
        var isPackage: Boolean? = null
        var isTrial: Boolean? = null
        var name: String? = null
        var price: Price? = null
        var selectedFacilities: List<String>? = null
        var selectedGroups: List<SelectedGroup>? = null
        var selectedStates: List<String>? = null
        var tax: Tax? = null
        var permissions: List<Permission>? = null
        var cancelPolicySubDuration: Int? = null
        var recurring: Boolean? = null
        var visibleOnlyCanPurchase: Boolean? = null
        // Bit flags for the synthetic constructor, one bit per parameter in declaration order,
        // where a set bit means use that parameter's default. Starting at -1 sets all 32 bits; in
        // this loop only the permissions branch clears one, bit 20.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    allowPurchaseForGroups = nullableBooleanAdapter.fromJson(reader)
                }

                1 -> {
                    allowPurchaseForStatus = nullableBooleanAdapter.fromJson(reader)
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    duration = nullableDurationAdapter.fromJson(reader)
                }

                4 -> {
                    packageRate = nullablePackageRateAdapter.fromJson(reader)
                }

                5 -> {
                    facilityId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    groupId = nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    hasImmediatePublication = nullableBooleanAdapter.fromJson(reader)
                }

                8 -> {
                    hasMembershipAttributions = nullableBooleanAdapter.fromJson(reader)
                }

                9 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    imageItems = nullableListOfImageItemAdapter.fromJson(reader)
                }

                11 -> {
                    images = nullableListOfStringAdapter.fromJson(reader)
                }

                12 -> {
                    isPackage = nullableBooleanAdapter.fromJson(reader)
                }

                13 -> {
                    isTrial = nullableBooleanAdapter.fromJson(reader)
                }

                14 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                }

                16 -> {
                    selectedFacilities = nullableListOfStringAdapter.fromJson(reader)
                }

                17 -> {
                    selectedGroups = nullableListOfSelectedGroupAdapter.fromJson(reader)
                }

                18 -> {
                    selectedStates = nullableListOfStringAdapter.fromJson(reader)
                }

                19 -> {
                    tax = nullableTaxAdapter.fromJson(reader)
                }

                20 -> {
                    permissions = listOfPermissionAdapter.fromJson(reader)
                    // A present permissions key with a JSON null value is rejected here with a
                    // JsonDataException naming the field and the reader's path, so null never
                    // reaches the non-null slot.
                    if (permissions == null) {
                        throw Util.unexpectedNull(
                            "permissions",
                            "permissions",
                            reader,
                        )
                    }
                    // 0xFFEFFFFF is all ones except bit 20 (0x00100000), the position of
                    // permissions among the constructor parameters; starting from -1 this leaves
                    // mask0 exactly 0xFFEFFFFF.
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    cancelPolicySubDuration = nullableIntAdapter.fromJson(reader)
                }

                22 -> {
                    recurring = nullableBooleanAdapter.fromJson(reader)
                }

                23 -> {
                    visibleOnlyCanPurchase = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would meet it where a
                    // name is expected.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and fails if the reader is not at the end of this object.
        reader.endObject()
        // Equal only when permissions was read as a non-null list, since that is the sole step
        // that clears a bit; the values then go straight to the constructor and the !! below
        // cannot fail.
        return if (mask0 == 0xFFEFFFFF.toInt()) {
            Product(
                allowPurchaseForGroups = allowPurchaseForGroups,
                allowPurchaseForStatus = allowPurchaseForStatus,
                description = description,
                duration = duration,
                packageRate = packageRate,
                facilityId = facilityId,
                groupId = groupId,
                hasImmediatePublication = hasImmediatePublication,
                hasMembershipAttributions = hasMembershipAttributions,
                id = id,
                imageItems = imageItems,
                images = images,
                isPackage = isPackage,
                isTrial = isTrial,
                name = name,
                price = price,
                selectedFacilities = selectedFacilities,
                selectedGroups = selectedGroups,
                selectedStates = selectedStates,
                tax = tax,
                permissions = permissions!!,
                cancelPolicySubDuration = cancelPolicySubDuration,
                recurring = recurring,
                visibleOnlyCanPurchase = visibleOnlyCanPurchase,
            )
        } else {
            // Otherwise the synthetic constructor is used. Its parameters are the 24 field types
            // in order, then the Int mask and the DefaultConstructorMarker slot that Kotlin adds
            // for default arguments. The lookup runs on first need and is cached in
            // constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Product::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Duration::class.java,
                PackageRate::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Price::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Tax::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // Arguments follow the parameter order above, and mask0 tells the constructor which
            // ones to replace with defaults. Here bit 20 is still set, so permissions, whose local
            // is null, takes its default. The marker is passed as null.
            localConstructor.newInstance(
                allowPurchaseForGroups,
                allowPurchaseForStatus,
                description,
                duration,
                packageRate,
                facilityId,
                groupId,
                hasImmediatePublication,
                hasMembershipAttributions,
                id,
                imageItems,
                images,
                isPackage,
                isTrial,
                name,
                price,
                selectedFacilities,
                selectedGroups,
                selectedStates,
                tax,
                permissions,
                cancelPolicySubDuration,
                recurring,
                visibleOnlyCanPurchase,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes a non-null Product as one JSON object; a null value throws, so callers wanting null
     * support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. A null field is handed to its adapter,
        // which writes a JSON null that JsonWriter keeps or drops according to its serializeNulls
        // setting.
        writer.beginObject()
        writer.name("allowPurchaseForGroups")
        nullableBooleanAdapter.toJson(writer, value_.allowPurchaseForGroups)
        writer.name("allowPurchaseForStatus")
        nullableBooleanAdapter.toJson(writer, value_.allowPurchaseForStatus)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value_.duration)
        writer.name("packageRate")
        nullablePackageRateAdapter.toJson(writer, value_.packageRate)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("groupId")
        nullableIntAdapter.toJson(writer, value_.groupId)
        writer.name("hasImmediatePublication")
        nullableBooleanAdapter.toJson(writer, value_.hasImmediatePublication)
        writer.name("hasMembershipAttributions")
        nullableBooleanAdapter.toJson(writer, value_.hasMembershipAttributions)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("imageItems")
        nullableListOfImageItemAdapter.toJson(writer, value_.imageItems)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value_.images)
        writer.name("isPackage")
        nullableBooleanAdapter.toJson(writer, value_.isPackage)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value_.isTrial)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value_.price)
        writer.name("selectedFacilities")
        nullableListOfStringAdapter.toJson(writer, value_.selectedFacilities)
        writer.name("selectedGroups")
        nullableListOfSelectedGroupAdapter.toJson(writer, value_.selectedGroups)
        writer.name("selectedStates")
        nullableListOfStringAdapter.toJson(writer, value_.selectedStates)
        writer.name("tax")
        nullableTaxAdapter.toJson(writer, value_.tax)
        writer.name("permissions")
        listOfPermissionAdapter.toJson(writer, value_.permissions)
        writer.name("cancelPolicySubDuration")
        nullableIntAdapter.toJson(writer, value_.cancelPolicySubDuration)
        writer.name("recurring")
        nullableBooleanAdapter.toJson(writer, value_.recurring)
        writer.name("visibleOnlyCanPurchase")
        nullableBooleanAdapter.toJson(writer, value_.visibleOnlyCanPurchase)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "Product" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Product")
        append(')')
    }
}
