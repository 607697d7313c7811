/*
 * Room type converters that store payment model objects and lists of them as JSON text columns
 * using Gson. Each writer has a matching reader for the same Kotlin type, and a fresh Gson
 * instance is built on every call, so no state is shared between conversions. Writers turn a null
 * value into the JSON text "null", which Gson reads back as null. Readers return null for a null
 * or blank column before parsing. List readers pass the generic type from a TypeToken subclass so
 * Gson builds elements of the right class.
 */
package com.solnotor.mywellness.payments.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.PaymentCharge
import model.PaymentEntry
import model.PaymentItem
import model.PaymentPlan
import model.PaymentStatus
import model.PermissionDuration
import model.PriceInterval
import ke.Purchase2
import model.PurchaseLimitInfo
import persistence.BaseConverters

class PaymentConverters : BaseConverters() {
    @TypeConverter
    fun toJsonTexts(values: List<String>?): String = Gson().toJson(values)

    @TypeConverter
    fun fromJsonTexts(value: String?): List<String>? =
        if (value.isNullOrBlank()) null else Gson().fromJson(value, TextListTypeToken().type)

    @TypeConverter
    fun toJsonType(type: PurchaseLimitInfo?): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun toJsonTypeList(types: List<PaymentItem?>?): String {
        return Gson().toJson(types)
    }

    @TypeConverter
    fun toJsonKind(type: PermissionDuration?): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun toJsonKindList(types: List<PaymentEntry?>?): String {
        return Gson().toJson(types)
    }

    @TypeConverter
    fun toJsonPlan(type: PriceInterval?): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun toJsonPrice(type: Purchase2?): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun toJsonPriceList(types: List<PaymentCharge?>?): String {
        return Gson().toJson(types)
    }

    @TypeConverter
    fun toJsonChargeList(types: List<PaymentPlan?>?): String {
        return Gson().toJson(types)
    }

    @TypeConverter
    fun toJsonStatus(type: PaymentStatus?): String {
        return Gson().toJson(type)
    }

    @TypeConverter
    fun fromJsonType(value: String?): PurchaseLimitInfo? {
        if (value.isNullOrBlank()) {
            return null
        }
        // Malformed JSON makes Gson throw here, and the exception reaches Room's query code. Only
        // fromJsonPrice catches it.
        return Gson().fromJson(value, PurchaseLimitInfo::class.java)
    }

    @TypeConverter
    fun fromJsonTypeList(types: String?): List<PaymentItem?>? {
        if (types.isNullOrBlank()) {
            return null
        }
        // The token's type keeps List<PaymentItem?> at runtime. Without it, Gson would fill the
        // list with generic maps instead of PaymentItem objects.
        return Gson().fromJson(types, ItemListTypeToken().type)
    }

    @TypeConverter
    fun fromJsonKind(value: String?): PermissionDuration? {
        if (value.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(value, PermissionDuration::class.java)
    }

    @TypeConverter
    fun fromJsonKindList(types: String?): List<PaymentEntry?>? {
        if (types.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(types, EntryListTypeToken().type)
    }

    @TypeConverter
    fun fromJsonPlan(value: String?): PriceInterval? {
        if (value.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(value, PriceInterval::class.java)
    }

    @TypeConverter
    fun fromJsonPrice(value: String?): Purchase2? {
        if (value.isNullOrBlank()) {
            return null
        }
        // Any exception while parsing Purchase2, such as malformed or mismatched JSON, gives null
        // instead of failing the whole row read.
        return try {
            Gson().fromJson(value, Purchase2::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromJsonPriceList(types: String?): List<PaymentCharge?>? {
        if (types.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(types, ChargeListTypeToken().type)
    }

    @TypeConverter
    fun fromJsonChargeList(types: String?): List<PaymentPlan?>? {
        if (types.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(types, PlanListTypeToken().type)
    }

    @TypeConverter
    fun fromJsonStatus(value: String?): PaymentStatus? {
        if (value.isNullOrBlank()) {
            return null
        }
        return Gson().fromJson(value, PaymentStatus::class.java)
    }

    /**
     * Each empty TypeToken subclass captures its full generic type in its superclass signature,
     * which erasure would otherwise drop. The list readers read it through `.type`.
     */
    class ItemListTypeToken : TypeToken<List<PaymentItem?>?>()

    class EntryListTypeToken : TypeToken<List<PaymentEntry?>?>()

    class ChargeListTypeToken : TypeToken<List<PaymentCharge?>?>()

    class TextListTypeToken : TypeToken<List<String>?>()

    class PlanListTypeToken : TypeToken<List<PaymentPlan?>?>()
}
