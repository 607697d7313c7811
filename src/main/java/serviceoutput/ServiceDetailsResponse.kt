package serviceoutput

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer

/** The reply of a core service operation; [token] is the session token it hands back, if any. */
class ServiceDetailsResponse {
    var token: String? = null
    var data: com.solnotor.mywellness.sdk.android.core.model.ServiceDetail? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String, dates: DateDeserializer): ServiceDetailsResponse = dates.parse(json, ServiceDetailsResponse::class.java)
    }
}
