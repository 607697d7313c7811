/*
 * Converts Coupon to and from a JSON object for Moshi. fromJson reads names in any order, routes
 * each known value to the string, CouponType or RedemptionPeriod adapter and clears one bit of
 * mask0 per property present. When all six arrive the primary constructor is called; otherwise a
 * cached synthetic defaults constructor receives the mask so absent properties take their
 * defaults. toJson writes the six properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class CouponJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Coupon>() {
  /**
   * Position k in this list is the index selectName returns and bit k of mask0, so reordering here
   * must be mirrored in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "type",
      "amount", "redemptionPeriod")

  /**
   * One adapter serves id, name, description and amount.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableCouponTypeAdapter: JsonAdapter<CouponType?> = moshi.adapter(CouponType::class.java,
      emptySet(), "type")

  private val nullableRedemptionPeriodAdapter: JsonAdapter<RedemptionPeriod?> =
      moshi.adapter(RedemptionPeriod::class.java, emptySet(), "redemptionPeriod")

  /**
   * Filled on the first read that misses a property, then reused; concurrent readers may each look
   * it up once.
   */
  @Volatile
  private var constructorRef: Constructor<Coupon>? = null

  /**
   * Capacity 28 is the exact length of "GeneratedJsonAdapter(Coupon)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  override fun fromJson(reader: JsonReader): Coupon {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var type: CouponType? = null
    var amount: String? = null
    var redemptionPeriod: RedemptionPeriod? = null
    // Bits still set mark properties missing from the JSON, which keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Later duplicates of a name replace earlier values; a JSON null still counts as present for
      // the mask.
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both name and value keeps unrecognised fields from breaking the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          type = nullableCouponTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          redemptionPeriod = nullableRedemptionPeriodAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // All six bits cleared gives 0xffffffc0. A payload with only id and type clears bits 0 and 3,
    // leaving 0xfffffff6, which selects the reflective path.
    if (mask0 == 0xffffffc0.toInt()) {
      return Coupon(
        id = id,
        name = name,
        description = description,
        type = type,
        amount = amount,
        redemptionPeriod = redemptionPeriod
      )
    } else {
      val localConstructor: Constructor<Coupon>? = this.constructorRef
      // Parameter types follow the primary constructor in order, then the int mask and the marker
      // Kotlin adds to its defaults constructor.
      val constructor = localConstructor ?: Coupon::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          CouponType::class.java,
          String::class.java,
          RedemptionPeriod::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          id,
          name,
          description,
          type,
          amount,
          redemptionPeriod,
          mask0,
          null)
    }
  }

  /**
   * Each property is written, null ones included, through its adapter; whether a null name appears
   * depends on the writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value_: Coupon?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    nullableCouponTypeAdapter.toJson(writer, value_.type)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("redemptionPeriod")
    nullableRedemptionPeriodAdapter.toJson(writer, value_.redemptionPeriod)
    writer.endObject()
  }
}
