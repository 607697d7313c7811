package measurement

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes

/** The measurement system a country uses by default. */
object MeasurementDefaults {

    /** The countries that weigh in pounds and measure in feet and inches. */
    private val US_STANDARD_COUNTRIES = setOf("US", "LR", "MM")

    fun measurementSystemFor(countryCode: String): MeasurementSystemTypes =
        if (countryCode.uppercase() in US_STANDARD_COUNTRIES) MeasurementSystemTypes.UsStandard
        else MeasurementSystemTypes.Metric
}
