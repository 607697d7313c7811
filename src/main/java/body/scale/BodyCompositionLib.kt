/*
 * Estimates body-composition values from gender, age, height, weight and impedance using linear
 * formulas whose coefficients come from two companion tables chosen by gender. Each coefficient is
 * looked up by name and then by a column key of 29 or 30, and that key depends on the current BMI,
 * so every lookup recomputes BMI. fatMass, fatPercent and boneMass all build on fatFreeMass, so a
 * change to its formula flows into all three. The five constructor values never change, and equals
 * and hashCode both compare all of them.
 */
package body.scale

import kotlin.math.pow

/**
 * Weight and impedance are Float and are widened to Double inside the formulas, so every result is
 * Double.
 */
class BodyCompositionLib(
    private val gender: Int,
    private val age: Int,
    private val height: Int,
    private val weight: Float,
    private val impedance: Float
) {

    /**
     * 依 BMI 選擇係數欄：BMI ≥ 30 用 30，否則用 29
     */
    private val referenceAge: Int
        get() = if (bmi() >= 30) 30 else 29

    /**
     * Dividing by 100.0 turns a height of 175 into 1.75, which is what the BMI formula needs.
     */
    private val heightMeters get() = height / 100.0

    /**
     * Squares the raw height value, not heightMeters, so 175 gives 30625.0 for the β01, β05 and
     * β10 terms.
     */
    private val heightSquared get() = height.toDouble().pow(2)

    /**
     * 取得係數（Coefficient）
     */
    private fun getCoefficient(value : String): Double {
        // Only gender 1 selects the male table, and any other value falls through to the female
        // one.
        val items = if (gender == 1) maleCoefficients else femaleCoefficients
        // A missing name or column yields 0.0, so that term then adds nothing to the sum.
        return items[value]?.get(referenceAge) ?: 0.0
    }

    fun bmi(): Double {
        // Weight over height in metres squared. For example, weight 70 at height 175 gives 70 /
        // 3.0625 ≈ 22.86, which is below 30, so column 29 is used.
        return weight / heightMeters.pow(2)
    }

    /**
     * 瘦體重
     */
    fun fatFreeMass(): Double {
        // A constant plus terms for height squared, impedance, weight and age, all taken from the
        // same BMI-selected column.
        return getCoefficient("β00") +
                getCoefficient("β01") * heightSquared +
                getCoefficient("β02") * impedance +
                getCoefficient("β03") * weight +
                getCoefficient("β04") * age
    }

    /**
     * 體脂肪重量
     */
    fun fatMass(): Double {
        // This turns negative whenever the fat-free estimate exceeds weight.
        return weight - fatFreeMass()
    }

    /**
     * 體脂肪率
     */
    fun fatPercent(): Double {
        // Zero weight makes this Double division non-finite instead of throwing.
        return fatMass() / weight * 100
    }

    /**
     * 體水分（Body Water）
     */
    fun bodyWater(): Double {
        // heightSquared / impedance is a Double divided by a Float, so zero impedance gives
        // infinity here and in proteinMass. BodyCompositionReader calls these only when impedance
        // is non-zero.
        return getCoefficient("β05") * (heightSquared / impedance) +
                getCoefficient("β06") * age +
                getCoefficient("β07") * 3.825 +
                getCoefficient("β08")
    }

    /**
     * 蛋白質（Body protein）
     */
    fun proteinMass(): Double {
        return getCoefficient("β09") +
                getCoefficient("β10") * (heightSquared / impedance) +
                getCoefficient("β11") * weight
    }

    /**
     * 肌肉量（Muscle mass）
     */
    fun muscleMass(): Double {
        // Unlike the other estimates, this one uses no impedance term.
        return getCoefficient("β12") * weight +
                getCoefficient("β13") * height +
                getCoefficient("β14") * age +
                getCoefficient("β15")
    }

    /**
     * 骨重量（Bone mass）
     */
    fun boneMass(): Double {
        // Negating (constant − 0.05158 × fatFreeMass) gives 0.05158 × fatFreeMass − constant.
        // Gender 0 uses 0.24569102 as the constant, and any other gender uses 0.18016894.
        val result1 = ((if (gender == 0) 0.24569102f else 0.18016894f) - fatFreeMass() * 0.05158f) * -1.0f
        // Example: fatFreeMass 55 with gender 1 gives 2.8369 − 0.1802 ≈ 2.6567, which is above
        // 2.2, so it becomes 2.7567.
        val result2 = if (result1 > 2.2f) result1 + 0.1f else result1 - 0.1f
        // Gender 0 above 5.1 or gender 1 above 5.2 is replaced by 8.0, while other genders are
        // never capped.
        return when {
            (gender == 0 && result2 > 5.1f) -> 8.0
            (gender == 1 && result2> 5.2f) -> 8.0
            else -> result2
        }
    }

    override fun toString(): String {
        return "BodyCompositionLib(gender=$gender, age=$age, height=$height, weight=$weight, impedance=$impedance)"
    }

    /**
     * Both tables hold the same sixteen names, β00 to β15, each mapped to columns 29 and 30 that
     * referenceAge picks between.
     */
    companion object {

        /**
         * β係數對照表（Beta coefficient correspondence table）
         */
        private val maleCoefficients = mapOf("β00" to mapOf(29 to 9.33285, 30 to 14.52435),
            "β01" to mapOf(29 to 0.0006636, 30 to 0.0008858),
            "β02" to mapOf(29 to -0.02117, 30 to -0.02999),
            "β03" to mapOf(29 to 0.62854, 30 to 0.42688),
            "β04" to mapOf(29 to -0.1238, 30 to -0.07002),
            "β05" to mapOf(29 to 0.401, 30 to 0.401),
            "β06" to mapOf(29 to -0.071, 30 to -0.071),
            "β07" to mapOf(29 to 1.000, 30 to 1.000),
            "β08" to mapOf(29 to 5.102, 30 to 5.102),
            "β09" to mapOf(29 to 1.2, 30 to 1.2),
            "β10" to mapOf(29 to 0.45, 30 to 0.45),
            "β11" to mapOf(29 to 0.18, 30 to 0.182),
            "β12" to mapOf(29 to 9.99, 30 to 9.99),
            "β13" to mapOf(29 to 6.25, 30 to 6.25),
            "β14" to mapOf(29 to -4.92, 30 to -4.92),
            "β15" to mapOf(29 to 5.000, 30 to 5.000)
        )

        private val femaleCoefficients = mapOf("β00" to mapOf(29 to 10.43485, 30 to 9.37938),
            "β01" to mapOf(29 to 0.000646, 30 to 0.000912),
            "β02" to mapOf(29 to -0.01397, 30 to -0.01466),
            "β03" to mapOf(29 to 0.42087, 30 to 0.29990),
            "β04" to mapOf(29 to 0.00000, 30 to -0.07012),
            "β05" to mapOf(29 to 0.401, 30 to 0.401),
            "β06" to mapOf(29 to -0.071, 30 to -0.071),
            "β07" to mapOf(29 to 0.0, 30 to 0.0),
            "β08" to mapOf(29 to 5.102, 30 to 5.102),
            "β09" to mapOf(29 to 3.75, 30 to 3.75),
            "β10" to mapOf(29 to 0.45, 30 to 0.45),
            "β11" to mapOf(29 to 0.112, 30 to 0.112),
            "β12" to mapOf(29 to 9.99, 30 to 9.99),
            "β13" to mapOf(29 to 6.25, 30 to 6.25),
            "β14" to mapOf(29 to -4.92, 30 to -4.92),
            "β15" to mapOf(29 to -161.000, 30 to -161.000)
        )
    }

    /**
     * Float.hashCode agrees with the compareTo checks in equals for NaN and signed zero, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = gender
        result = 31 * result + age
        result = 31 * result + height
        result = 31 * result + weight.hashCode()
        result = 31 * result + impedance.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BodyCompositionLib) return false

        if (gender != other.gender) return false
        if (age != other.age) return false
        if (height != other.height) return false
        // compareTo rather than == treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (weight.compareTo(other.weight) != 0) return false
        if (impedance.compareTo(other.impedance) != 0) return false

        return true
    }
}
