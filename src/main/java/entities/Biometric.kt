package entities

import java.util.Date

/** One biometric record of the member (mapped by toBiometricData); type and categories by name. */
data class Biometric(
    val id: String,
    val source: String,
    val date: Date,
    val value: Double,
    val secondaryValue: Double,
    val origin: String,
    val label: String,
    val notes: String,
    val tag: String,
    val type: String,
    val category: String,
    val subCategory: String,
    val isEditable: Boolean,
    val updatedAt: Date
)
