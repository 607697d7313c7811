package facilityoutput

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer

/** The reply of a core service operation; [token] is the session token it hands back, if any. */
class PrivacyPolicyResponse {
    var token: String? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String, dates: DateDeserializer): PrivacyPolicyResponse = dates.parse(json, PrivacyPolicyResponse::class.java)
    }
}
