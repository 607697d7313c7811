package app.survey

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags compare the exact, case-sensitive text. Any other result makes both false.
 */
data class SurveyResponse(@c_2("result") private var result: String) {
    val isFailed: Boolean get() = "Failed" == result

    val isSuccess: Boolean get() = "Success" == result

    companion object
}
