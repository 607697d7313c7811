/*
 * Gson-mapped survey result whose flags compare the result string case-sensitively, so any other
 * value makes both isFailed and isSuccess false.
 */
package app.survey

import com.google.gson.annotations.SerializedName

data class SurveyResponse(@SerializedName("result") private var result: String) {
    val isFailed: Boolean get() = "Failed" == result

    val isSuccess: Boolean get() = "Success" == result

    companion object
}
