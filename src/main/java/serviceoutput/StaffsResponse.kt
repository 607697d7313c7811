package serviceoutput

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer

/** The reply of a core service operation; [token] is the session token it hands back, if any. */
class StaffsResponse {
    var token: String? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String, dates: DateDeserializer): StaffsResponse = dates.parse(json, StaffsResponse::class.java)
    }
}
