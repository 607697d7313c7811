/*
 * Renders the body composition list in a RecyclerView. The first data entry becomes a header
 * showing today's date and a weight, and each later entry becomes a measure row. One disclaimer
 * row follows the data. Measure rows colour their icon background by whether the value is zero,
 * inside the biometric's inclusive ideal range, or outside it. They show the value to one decimal
 * with a unit chosen by biometric type, and a tap passes the biometric to the
 * OnMeasureClickListener given to the constructor.
 */
package bodycomposition2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import ui.extensions2.ImageLoader
import utils.DateUtils2
import java.util.Date
import kotlin.math.roundToInt

internal class BodyMeasurementAdapter(
    private val bodyMeasurementDataList: List<Triple<Biometric, Double, MeasurementUnitTypes>>,
    private val listener : OnMeasureClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private val balanceViewType = 0
    private val measureViewType = 1
    private val disclaimerViewType = 2

    // One extra row for the disclaimer at the end
    override fun getItemCount() = bodyMeasurementDataList.size + 1

    /**
     * Position 0 is checked first, so it is always the header, and the index equal to the data
     * size is the extra disclaimer row. With three entries: 0 is the header, 1 and 2 are measures,
     * and 3 is the disclaimer.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> balanceViewType
        position == bodyMeasurementDataList.size -> disclaimerViewType
        else -> measureViewType
    }

    /**
     * Dispatch is by holder class; header and measure rows read the entry at their own position,
     * so the header uses data index 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when (holder) {
            is BalanceViewHolder -> holder.bind(bodyMeasurementDataList[position])
            is DisclaimerViewHolder -> holder.bind()
            else -> (holder as MeasureViewHolder).bind(bodyMeasurementDataList[position])
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            balanceViewType -> BalanceViewHolder(
                inflater.inflate(
                    R.layout.item_body_composition_balance,
                    parent, false
                )
            )
            disclaimerViewType -> DisclaimerViewHolder(
                inflater.inflate(
                    R.layout.item_body_composition_disclaimer,
                    parent, false
                )
            )
            else -> MeasureViewHolder(
                inflater.inflate(
                    R.layout.item_body_composition_measure, parent,
                    false
                )
            )
        }
    }

    inner class BalanceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.txtTitle)
        private val weightValue: TextView = view.findViewById(R.id.txtWeightValue)
        private val weightUm: TextView = view.findViewById(R.id.txtWeightUm)

        @SuppressLint("SetTextI18n")
        fun bind(data: Triple<Biometric, Double, MeasurementUnitTypes>) {
            // The title uses the current date, not a date from the measurement, formatted as day
            // and full month name.
            title.text =
                view.context.getString(R.string.common_today) + ", " + DateUtils2.format(
                    Date(),
                    "dd MMMM"
                )
            // Rounds to one decimal: 72.46 becomes 724.6, rounds to 725, and shows as 72.5.
            weightValue.text = ((data.second * 10).roundToInt() / 10.0).toString()
            weightUm.text = "Kg"
        }
    }

    inner class MeasureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val container: ConstraintLayout = view.findViewById(R.id.bodyMeasureContainer)
        private val measureIcoContainer: View = view.findViewById(R.id.viewIcoContainer)
        private val icoMeasure: ImageView = view.findViewById(R.id.icoMeasure)
        private val measureName: TextView = view.findViewById(R.id.txtMeasureName)
        private val measureValue: TextView = view.findViewById(R.id.txtMeasureValue)
        private val measureUm: TextView = view.findViewById(R.id.txtMeasureUm)

        private fun onContainerClick(biometric: Biometric, view: View) {
            listener.onMeasureClicked(biometric)
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: Triple<Biometric, Double, MeasurementUnitTypes>) {
            val biometric = data.first
            val measureValueDouble = data.second

            // Zero counts as missing and is checked first. Otherwise both bounds are inclusive, so
            // with a range of 18.5 to 24.9 a value of 24.9 is in range and 25.0 is not.
            measureIcoContainer.setBackgroundResource(
                when {
                    measureValueDouble == 0.0 -> R.drawable.bg_measure_not_found
                    measureValueDouble >= biometric.idealRange.min.toDouble() && measureValueDouble <= biometric.idealRange.max.toDouble() -> R.drawable.bg_meaure_in_range
                    else -> R.drawable.bg_measure_not_in_range
                }
            )

            ImageLoader.loadImage(icoMeasure, biometric.smallPictureUrl)

            measureName.text = biometric.name
            // Missing values show as dashes instead of 0.0, matching the not-found background
            // above.
            measureValue.text = when (measureValueDouble) {
                0.0 -> "--"
                else -> ((measureValueDouble * 10).roundToInt() / 10.0).toString()
            }
            // Only BMI, the two percentage types and BMR get their own unit; every other type,
            // weight included, falls back to Kg.
            measureUm.text = when (biometric.type) {
                BiometricTypes.BMI -> "Bmi"
                BiometricTypes.FatMassPercentace,
                BiometricTypes.SkeletalMuscleMassPerc -> "%"
                BiometricTypes.BMR -> "Kcal"
                else -> "Kg"
            }

            // Set on every bind, replacing the previous listener, so a recycled holder reports the
            // biometric it currently shows.
            container.setOnClickListener {
                onContainerClick(biometric, it)
            }

        }
    }

    inner class DisclaimerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.txtTitle)

        fun bind() {
            // The text comes from a fixed string resource and reads no row data.
            title.text = view.context.resources.getString(R.string.body_composition_scale_disclaimer)
        }
    }
}
