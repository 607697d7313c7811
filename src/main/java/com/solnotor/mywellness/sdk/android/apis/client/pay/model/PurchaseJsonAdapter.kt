/*
 * Converts Purchase objects to and from JSON objects with Moshi, using per-type adapters that are
 * built once from the Moshi instance when the adapter is constructed. fromJson walks the object's
 * keys and matches each one against the options table by index. It stores each decoded value in a
 * local, then builds the Purchase either directly or through Kotlin's synthetic defaults
 * constructor, depending on whether images and description were both seen. toJson writes all 24
 * properties in a fixed order. The options order, the when branches, the mask bits and the
 * reflective parameter list all follow the Purchase constructor's parameter order, so they must be
 * changed together.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseJsonAdapter(moshi: Moshi) : JsonAdapter<Purchase>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the branch numbers in
     * fromJson; for example "images" at index 14 is handled by branch 14. A key not in the list
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expiresOn", "id", "isPackage",
            "name", "nextInvoiceDate", "packageRate", "paymentMethod", "paymentMethodDetails",
            "productId", "purchasedOn", "recurring", "status", "totalUnits", "unitsLeft", "images",
            "description", "allowUserCancelSub", "cancelPolicySubDuration", "duration", "isTrial",
            "nextInvoice", "expirationReason", "discount", "couponDetails")

    /**
     * One nullable String adapter serves every optional String property; the name passed here
     * labels the lookup and does not limit which fields use the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "expiresOn")

    /**
     * The boxed Boolean type (javaObjectType) is requested so that a JSON null can decode to a
     * Kotlin null instead of a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPackage")

    private val nullablePackageRateAdapter: JsonAdapter<PackageRate?> =
            moshi.adapter(PackageRate::class.java, emptySet(), "packageRate")

    private val nullablePaymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails?> =
            moshi.adapter(PaymentMethodDetails::class.java, emptySet(), "paymentMethodDetails")

    /**
     * Used for images, which must not be null; a null result from this adapter is rejected in
     * fromJson, not here.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    /**
     * Built from the same String type as nullableStringAdapter; the non-null rule for description
     * is enforced by the ?: throw in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * The boxed Integer type lets cancelPolicySubDuration decode a JSON null as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cancelPolicySubDuration")

    private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java,
            emptySet(), "duration")

    private val nullableNextInvoiceAdapter: JsonAdapter<NextInvoice?> = moshi.adapter(NextInvoice::class.java,
        emptySet(), "nextInvoice")

    private val nullableDiscountAdapter: JsonAdapter<Discount?> = moshi.adapter(Discount::class.java,
        emptySet(), "discount")

    private val nullableCouponDetailsAdapter: JsonAdapter<CouponDetails?> = moshi.adapter(CouponDetails::class.java,
        emptySet(), "couponDetails")

    @Volatile
    private var constructorRef: Constructor<Purchase>? = null

    /**
     * Every property starts as null, so a missing key leaves it null, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Purchase {
        var expiresOn: String? = null
        var id: String? = null
        var isPackage: Boolean? = null
        var name: String? = null
        var nextInvoiceDate: String? = null
        var packageRate: PackageRate? = null
        var paymentMethod: String? = null
        var paymentMethodDetails: PaymentMethodDetails? = null
        var productId: String? = null
        var purchasedOn: String? = null
        var recurring: Boolean? = null
        var status: String? = null
        var totalUnits: String? = null
        var unitsLeft: String? = null
        var images: List<String>? = null
        var description: String? = null
        var allowUserCancelSub: Boolean? = null
        var cancelPolicySubDuration: Int? = null
        var duration: Duration? = null
        var isTrial: Boolean? = null
        var nextInvoice: NextInvoice? = null
        var expirationReason: String? = null
        var discount: Discount? = null
        var couponDetails: CouponDetails? = null

        // Bit 14 stands for images and bit 15 for description, matching their constructor
        // positions. For parameters that declare defaults, a set bit makes the defaults
        // constructor use the default. Starting at -1 (all bits set) treats every parameter as not
        // supplied until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; any other index selects the matching
            // property.
            when (reader.selectName(options)) {
                0 -> expiresOn = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> isPackage = nullableBooleanAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> nextInvoiceDate = nullableStringAdapter.fromJson(reader)
                5 -> packageRate = nullablePackageRateAdapter.fromJson(reader)
                6 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                7 -> paymentMethodDetails = nullablePaymentMethodDetailsAdapter.fromJson(reader)
                8 -> productId = nullableStringAdapter.fromJson(reader)
                9 -> purchasedOn = nullableStringAdapter.fromJson(reader)
                10 -> recurring = nullableBooleanAdapter.fromJson(reader)
                11 -> status = nullableStringAdapter.fromJson(reader)
                12 -> totalUnits = nullableStringAdapter.fromJson(reader)
                13 -> unitsLeft = nullableStringAdapter.fromJson(reader)
                14 -> {
                    // A JSON null for images throws a JsonDataException naming the property and
                    // the reader path, instead of storing null.
                    images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "images", "images", reader)
                    // -16385 is the inverse of 1 shl 14; clearing bit 14 records that images was
                    // supplied, so its default will not be used.
                    mask0 = -16385 and mask0

                }
                15 -> {
                    // A JSON null for description is rejected in the same way as one for images.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description", "description", reader)
                    // -32769 is the inverse of 1 shl 15, which clears the description bit.
                    mask0 = -32769 and mask0

                }
                16 -> allowUserCancelSub = nullableBooleanAdapter.fromJson(reader)
                17 -> cancelPolicySubDuration = nullableIntAdapter.fromJson(reader)
                18 -> duration = nullableDurationAdapter.fromJson(reader)
                19 -> isTrial = nullableBooleanAdapter.fromJson(reader)
                20 -> nextInvoice = nullableNextInvoiceAdapter.fromJson(reader)
                21 ->
                    expirationReason = nullableStringAdapter.fromJson(reader)
                22 ->
                    discount = nullableDiscountAdapter.fromJson(reader)
                23 ->
                    couponDetails = nullableCouponDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value are skipped so that the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -49153 is 0xFFFF3FFF, which is -1 with bits 14 and 15 cleared; this happens only when
        // both images and description were read. If only images was read, mask0 is -16385 and the
        // else branch runs.
        if (mask0 == -49153) {
            // The casts only turn the nullable locals into non-null types; the branch condition
            // guarantees that both were assigned non-null values.
            @Suppress("UNCHECKED_CAST")
            return Purchase(
                    expiresOn = expiresOn,
                    id = id,
                    isPackage = isPackage,
                    name = name,
                    nextInvoiceDate = nextInvoiceDate,
                    packageRate = packageRate,
                    paymentMethod = paymentMethod,
                    paymentMethodDetails = paymentMethodDetails,
                    productId = productId,
                    purchasedOn = purchasedOn,
                    recurring = recurring,
                    status = status,
                    totalUnits = totalUnits,
                    unitsLeft = unitsLeft,
                    images = images as List<String>,
                    description = description as String,
                    allowUserCancelSub = allowUserCancelSub,
                    cancelPolicySubDuration = cancelPolicySubDuration,
                    duration = duration,
                    isTrial = isTrial,
                    nextInvoice = nextInvoice,
                    expirationReason = expirationReason,
                    discount = discount,
                    couponDetails = couponDetails,
            )
        } else {
            // The parameter list mirrors the Purchase constructor: 24 property types with boxed
            // Boolean and Int, then a primitive int for the mask and the marker class that
            // identifies the synthetic defaults constructor. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef ?: Purchase::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, PackageRate::class.java, String::class.java, PaymentMethodDetails::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Duration::class.java, Boolean::class.javaObjectType, NextInvoice::class.java, String::class.java, Discount::class.java, CouponDetails::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // mask0 makes the constructor use the defaults for images and description while their
            // bits are still set; the trailing null fills the marker parameter that selects this
            // overload.
            return localConstructor.newInstance(expiresOn,
                    id,
                    isPackage,
                    name,
                    nextInvoiceDate,
                    packageRate,
                    paymentMethod,
                    paymentMethodDetails,
                    productId,
                    purchasedOn,
                    recurring,
                    status,
                    totalUnits,
                    unitsLeft,
                    images,
                    description,
                    allowUserCancelSub,
                    cancelPolicySubDuration,
                    duration,
                    isTrial,
                    nextInvoice,
                    expirationReason,
                    discount,
                    couponDetails,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all 24 keys in the order below; whether a null property appears as a JSON null or is
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Purchase?) {
        // A null Purchase is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expiresOn")
        nullableStringAdapter.toJson(writer, value.expiresOn)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("isPackage")
        nullableBooleanAdapter.toJson(writer, value.isPackage)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nextInvoiceDate")
        nullableStringAdapter.toJson(writer, value.nextInvoiceDate)
        writer.name("packageRate")
        nullablePackageRateAdapter.toJson(writer, value.packageRate)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("paymentMethodDetails")
        nullablePaymentMethodDetailsAdapter.toJson(writer, value.paymentMethodDetails)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("purchasedOn")
        nullableStringAdapter.toJson(writer, value.purchasedOn)
        writer.name("recurring")
        nullableBooleanAdapter.toJson(writer, value.recurring)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("totalUnits")
        nullableStringAdapter.toJson(writer, value.totalUnits)
        writer.name("unitsLeft")
        nullableStringAdapter.toJson(writer, value.unitsLeft)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("allowUserCancelSub")
        nullableBooleanAdapter.toJson(writer, value.allowUserCancelSub)
        writer.name("cancelPolicySubDuration")
        nullableIntAdapter.toJson(writer, value.cancelPolicySubDuration)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value.duration)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value.isTrial)
        writer.name("nextInvoice")
        nullableNextInvoiceAdapter.toJson(writer, value.nextInvoice)
        writer.name("expirationReason")
        nullableStringAdapter.toJson(writer, value.expirationReason)
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value.discount)
        writer.name("couponDetails")
        nullableCouponDetailsAdapter.toJson(writer, value.couponDetails)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 30 is the exact length of "GeneratedJsonAdapter(Purchase)": 21 characters
        // of prefix, 8 for the name and 1 for the closing parenthesis.
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Purchase").append(')').toString()
    }
}
