/*
 * Models a biometric category with its name, type and picture, built either from its fields or
 * from a BiometricCategoryData. getTypeIndex maps the type to a fixed position. equals and
 * hashCode both use all three fields.
 */
package biometric

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryTypes

class BiometricCategory(
        val name: String,
        val type: BiometricCategoryTypes,
        val pictureUrl: String
) {
    /**
     * The data's id must match an enum constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    constructor(category: BiometricCategoryData) : this(category.name, BiometricCategoryTypes.valueOf(category.id), category.pictureUrl)

    /**
     * Returns 0 to 4 for the five listed types and 5 for any other type, so unlisted types share
     * one position.
     */
    fun getTypeIndex(): Int = when (type) {
        BiometricCategoryTypes.BodyComposition -> 0
        BiometricCategoryTypes.Anthropometric -> 1
        BiometricCategoryTypes.Performance -> 2
        BiometricCategoryTypes.Cardiovascular -> 3
        BiometricCategoryTypes.Clinical -> 4
        else -> 5
    }


    override fun toString() = "BiometricCategory(name='$name', type=$type)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricCategory) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (pictureUrl != other.pictureUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        return result
    }
}
