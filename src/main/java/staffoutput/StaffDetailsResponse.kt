package staffoutput

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer

/** The reply of a core service operation; [token] is the session token it hands back, if any. */
class StaffDetailsResponse {
    var token: String? = null
    var data: com.solnotor.mywellness.sdk.android.core.model.StaffDetail? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String, dates: DateDeserializer): StaffDetailsResponse = dates.parse(json, StaffDetailsResponse::class.java)
    }
}
