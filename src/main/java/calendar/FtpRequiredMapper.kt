package calendar

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.FtpRequired

/**
 * Turns an FtpRequired into a plain flag, treating a null required value as false.
 */
object FtpRequiredMapper : (FtpRequired) -> Boolean {

    override fun invoke(toResult: FtpRequired): Boolean {
        return toResult.required == true
    }
}
