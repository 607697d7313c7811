package facilityoutput

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer

/** The reply of a core service operation; [token] is the session token it hands back, if any. */
class FacilityServicesResponse {
    var token: String? = null
    var data: Services? = null

    /** The facility's services. */
    class Services {
        var services: List<com.solnotor.mywellness.sdk.android.core.model.FacilityService>? = null
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String, dates: DateDeserializer): FacilityServicesResponse = dates.parse(json, FacilityServicesResponse::class.java)
    }
}
