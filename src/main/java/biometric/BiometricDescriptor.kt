/*
 * Describes one kind of biometric: its id, name, unit, category, allowed and ideal ranges, and the
 * measures taken of it. It can be built from a BiometricData or from a BiometricMeasureData.
 * Categories must exist first and be passed in, because each constructor finds the matching one by
 * type. getCurrentValue picks a value to show, and idealRange exposes the ideal bounds as a range.
 * DescriptorDiffCallback compares two descriptor lists by id for a RecyclerView.
 */
package biometric

import androidx.recyclerview.widget.DiffUtil
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricMeasureData
import com.solnotor.mywellness.sdk.android.common.model.FiniteSetValue
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes

class BiometricDescriptor(
        var descriptorId: String = "",
        var name: String = "",
        var unit: MeasurementUnitTypes = MeasurementUnitTypes._Undefined,
        var category: BiometricCategory? = null,
        var increment: Double = 0.0,
        pictureUrl: String = "",
        var rangeMin: Double = 0.0,
        var rangeMax: Double = 0.0,
        var idealRangeMin: Double? = null,
        var idealRangeMax: Double? = null,
        @Transient val finiteSetValues: List<FiniteSetValue>? = null,
        @Transient val measures: List<BiometricMeasure> = emptyList(),
        @Transient var trendMeasures: List<BiometricMeasure> = emptyList()
) {
    /**
     * Replaces every "/small/" path segment with "/mwapp/", so a URL containing /small/x.png is
     * stored with /mwapp/x.png instead.
     */
    var pictureUrl = pictureUrl.replace("/small/", "/mwapp/")
    var unitLabel = ""

    /**
     * A null category list leaves category null, but a list without the matching type makes first
     * throw NoSuchElementException. Missing ideal bounds stay null, so idealRange is null and
     * getCurrentValue falls back to the full-range midpoint.
     */
    constructor(biometric: BiometricData, categories: List<BiometricCategory>? = null) : this(
            descriptorId = biometric.id ?: "",
            name = biometric.name ?: "",
            unit = biometric.descriptor.unitOfMeasure ?: MeasurementUnitTypes._Undefined,
            category = categories?.first { it.type == biometric.categoryType },
            increment = biometric.descriptor.inc ?: 0.0,
            pictureUrl = biometric.pictureUrl ?: "",
            rangeMin = biometric.descriptor.min ?: 0.0,
            rangeMax = biometric.descriptor.max ?: 0.0,
            idealRangeMin = biometric.idealRange.min,
            idealRangeMax = biometric.idealRange.max,
            finiteSetValues = biometric.descriptor.finiteSetValues
    ) {
        // unitLabel is not a constructor parameter, so it is filled in after the primary
        // constructor has run.
        this.unitLabel = biometric.descriptor.unitOfMeasureString
    }

    /**
     * Unlike the other constructor, categories is required here, so first throws
     * NoSuchElementException unless some category has the measure's type. The small picture URL
     * then goes through the same /small/ rewrite as any other picture URL.
     */
    constructor(measure: BiometricMeasureData, categories: List<BiometricCategory>) : this(
            descriptorId = measure.biometricDescriptorId,
            name = measure.name,
            unit = measure.descriptor.unitOfMeasure,
            category = categories.first { it.type == measure.categoryType },
            increment = measure.descriptor.inc.toDouble(),
            pictureUrl = measure.smallPictureUrl,
            rangeMin = measure.descriptor.min.toDouble(),
            rangeMax = measure.descriptor.max.toDouble(),
            idealRangeMin = measure.idealRange.min,
            idealRangeMax = measure.idealRange.max,
            finiteSetValues = measure.descriptor.finiteSetValues
    ) {
        this.unitLabel = measure.descriptor.unitOfMeasureString
    }

    // Latest trend value, else latest measure, else middle of the ideal range, else middle of the full range
    fun getCurrentValue(): Double = trendMeasures.firstOrNull()?.value
            ?: measures.firstOrNull()?.value
            ?: ((idealRangeMax?.let {
                // Both ideal bounds must be non-null. For example, 18 and 24 give 21. If only one
                // bound is set, the full range is used, so min 0 and max 200 give 100.
                idealRangeMin?.let { min ->
                    (it + min) / 2
                }
            }
                    ?: (rangeMax + rangeMin) / 2))

    /**
     * The new list is the first argument. Items match when their descriptorId values are equal.
     */
    class DescriptorDiffCallback(private val newItems: List<BiometricDescriptor>, private val oldItems: List<BiometricDescriptor>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].descriptorId == newItems[newItemPosition].descriptorId

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        // Always false, so DiffUtil treats every matched item as changed and rebinds it.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
    }

    /**
     * Range checks such as contains and isEmpty come from the ClosedRange defaults, which compare
     * with Double.compareTo.
     */
    private class DoubleRange(override val start: Double, override val endInclusive: Double) : ClosedRange<Double>

    // No range when both bounds are equal
    val idealRange: ClosedRange<Double>?
        get() = idealRangeMin?.let { start ->
            idealRangeMax?.let { end ->
                when (start) {
                    // Equal bounds, such as 5.0 and 5.0, give null, the same as a missing bound. A
                    // start above the end is still wrapped, giving an empty range.
                    end -> null
                    else -> DoubleRange(start, end)
                }
            }
        }

    /**
     * True only for one fixed descriptor id, and only when the unit is Feet or Inches.
     * BiometricMeasure uses it to decide whether to parse feet and inches.
     */
    val isImperialHeight: Boolean
        get() = descriptorId == "4360af9c-70a4-4084-9d95-3e311be87ece" && (unit == MeasurementUnitTypes.Feet || unit == MeasurementUnitTypes.Inches)

    override fun toString() = "BiometricDescriptor(id='$descriptorId', name='$name')"

    /**
     * Equality uses only id, name, unit and category. Ranges, picture, labels and measures are
     * ignored, and hashCode uses the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiometricDescriptor

        if (descriptorId != other.descriptorId) return false
        if (name != other.name) return false
        if (unit != other.unit) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptorId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

}
