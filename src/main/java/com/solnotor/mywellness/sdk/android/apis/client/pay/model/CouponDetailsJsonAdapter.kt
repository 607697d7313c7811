/*
 * Converts between JSON objects and CouponDetails by matching ten known keys against a prebuilt
 * options table and handing each value to a delegate adapter for its type. fromJson keeps the
 * latest value for each key in a local and skips unknown keys, then builds the object once the
 * closing brace is consumed. toJson writes the same ten keys in the same order. No
 * default-argument handling is needed, because every constructor parameter is passed explicitly,
 * and absent keys pass as null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriod

class CouponDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponDetails>() {
    /**
     * The order here is the contract with fromJson: selectName returns a key's index in this list,
     * so inserting or reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "couponId",
            "couponStatus",
            "couponReedemedOn",
            "redemptionPeriod",
            "name",
            "description",
            "code",
            "type",
            "percentOff",
            "amountOff",
        )

    /**
     * One delegate serves all seven String properties; the field name given is only the one Moshi
     * reports if it cannot build the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "couponId",
        )

    private val nullableRedemptionPeriodAdapter: JsonAdapter<RedemptionPeriod?> =
        moshi.adapter<RedemptionPeriod?>(
            RedemptionPeriod::class.java,
            emptySet(),
            "redemptionPeriod",
        )

    /**
     * javaObjectType requests boxed Integer rather than primitive int, so a JSON null decodes to
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "percentOff",
        )

    /**
     * If a key appears twice, the later value overwrites the earlier one, and a missing key leaves
     * its local at null.
     */
    override fun fromJson(reader: JsonReader): CouponDetails {
        var couponId: String? = null
        var couponStatus: String? = null
        var couponReedemedOn: String? = null
        var redemptionPeriod: RedemptionPeriod? = null
        var couponName: String? = null
        var couponDescription: String? = null
        var code: String? = null
        var couponType: String? = null
        var percentOff: Int? = null
        var amountOff: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is an index into options for a known key, or -1, in which case the name
            // has not been consumed yet and must be skipped before the value.
            when (reader.selectName(options)) {
                0 -> couponId = nullableStringAdapter.fromJson(reader)
                1 -> couponStatus = nullableStringAdapter.fromJson(reader)
                2 -> couponReedemedOn = nullableStringAdapter.fromJson(reader)
                3 -> redemptionPeriod = nullableRedemptionPeriodAdapter.fromJson(reader)
                4 -> couponName = nullableStringAdapter.fromJson(reader)
                5 -> couponDescription = nullableStringAdapter.fromJson(reader)
                6 -> code = nullableStringAdapter.fromJson(reader)
                7 -> couponType = nullableStringAdapter.fromJson(reader)
                8 -> percentOff = nullableIntAdapter.fromJson(reader)
                9 -> amountOff = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The positional order must follow the CouponDetails constructor; couponName and
        // couponDescription feed the name and description properties.
        return CouponDetails(
            couponId,
            couponStatus,
            couponReedemedOn,
            redemptionPeriod,
            couponName,
            couponDescription,
            code,
            couponType,
            percentOff,
            amountOff,
        )
    }

    /**
     * Every key is written on each call; for a null property, whether the key actually appears is
     * left to the delegate adapter and the writer's null-serialisation setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: CouponDetails?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponId")
        nullableStringAdapter.toJson(writer, value.couponId)
        writer.name("couponStatus")
        nullableStringAdapter.toJson(writer, value.couponStatus)
        writer.name("couponReedemedOn")
        nullableStringAdapter.toJson(writer, value.couponReedemedOn)
        writer.name("redemptionPeriod")
        nullableRedemptionPeriodAdapter.toJson(writer, value.redemptionPeriod)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("percentOff")
        nullableIntAdapter.toJson(writer, value.percentOff)
        writer.name("amountOff")
        nullableIntAdapter.toJson(writer, value.amountOff)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            // The capacity of 35 equals 21 characters for "GeneratedJsonAdapter(" plus 13 for
            // "CouponDetails" plus 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(").append("CouponDetails").append(')')
        }
}
