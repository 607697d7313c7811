// Stand-in for the app's REST backend, user service part the profile screens use: the user's own
// data (birth date, gender, units, language, time zone, nickname, telephone, picture), the extended
// profile's settings (privacy, marketing, smart FTP, lifestyle tracker) with the third parties
// connected, and the languages and time zones a profile can choose, kept in BackendState and
// changed by the calls.
package backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

class ProfileRoutes(private val state: () -> BackendState) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/user/Detail" to ::detail,
        "POST /v2/enduser/user/Update" to ::update,
        "GET /v2/enduser/user/ExtendedProfile" to ::extendedProfile,
        "POST /v2/enduser/user/ExtendedProfile" to ::saveExtendedProfile,
        "POST /v2/enduser/user/Picture" to ::picture,
        "GET /v2/enduser/catalog/Languages" to { _ -> ok(state().languages) },
        "GET /v2/enduser/catalog/TimeZones" to { _ -> ok(state().timeZones) }
    )

    private fun details(user: User) = state().userDetails.getOrPut(user.id) { mutableMapOf() }

    private fun detail(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return ok(
            details(user) + mapOf(
                "userId" to user.id, "email" to user.email, "firstName" to user.firstName,
                "lastName" to user.lastName, "nickName" to user.nickName, "photoUrl" to user.pictureUrl
            )
        )
    }

    /** Takes the names, e-mail and the details the body gives; a blank name or e-mail is refused. */
    private fun update(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val body = call.body
        listOf("firstName", "lastName", "email").forEach { field ->
            if (field in body && (body[field] as? String).isNullOrBlank()) throw BackendError(400, field, "The $field is required")
        }
        (body["email"] as String?)?.let { email ->
            if (!email.contains('@')) throw BackendError(400, "email", "A valid e-mail is required")
            if (state().users.any { it !== user && it.email.equals(email, true) }) throw BackendError(409, "email", "The e-mail is already in use")
        }
        (body["language"] as String?)?.let { id ->
            if (state().languages.none { (it["id"] as Number).toInt().toString() == id }) throw BackendError(400, "language", "Unknown language")
        }
        (body["timeZoneId"] as Number?)?.let { id ->
            if (state().timeZones.none { it["timeZoneId"] == id.toInt().toString() }) throw BackendError(400, "timeZoneId", "Unknown time zone")
        }
        (body["firstName"] as String?)?.let { user.firstName = it }
        (body["lastName"] as String?)?.let { user.lastName = it }
        (body["nickName"] as String?)?.let { user.nickName = it }
        (body["photoUrl"] as String?)?.let { user.pictureUrl = it }
        val details = details(user)
        DETAIL_FIELDS.forEach { field -> if (field in body) details[field] = body[field] }
        (body["email"] as String?)?.let { details["email"] = it }
        return ok(true)
    }

    private fun extendedProfile(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val data = state().extendedProfiles[user.id].orEmpty().toMutableMap()
        // Until the profile screen saves it, the marketing choice is the consent given at sign-up.
        user.consents["acceptMarketingTermCondition"]?.let { data.putIfAbsent("mwc_marketing_activities", it.toString()) }
        // The third parties connected through the website, by their codes (the connections lists
        // read them from the attributes, the lifestyle list from the settings, with the active tracker).
        val connected = state().thirdPartyConnections[user.id].orEmpty().associateWith { "connected" }
        val settings = connected + data.filterKeys { it == "mwc_active_lifestyle_tracker" }
        return ok(mapOf("data" to data, "attributes" to connected, "settings" to settings))
    }

    private fun saveExtendedProfile(call: BackendDispatcher.Call): MockResponse {
        val data = state().extendedProfiles.getOrPut(call.user().id) { mutableMapOf() }
        call.body.forEach { (key, value) -> if (value != null) data[key] = value.toString() }
        return ok(true)
    }

    /** Keeps the picture (Base64) and answers the address it is served at. */
    private fun picture(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val content = call.body["pictureContent"] as String?
        if (content.isNullOrBlank()) throw BackendError(400, "pictureContent", "A picture is required")
        val url = "https://pictures.invalid/${user.id}/${content.hashCode().toUInt()}.jpg"
        user.pictureUrl = url
        return ok(url)
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    companion object {
        private val DETAIL_FIELDS = listOf("birthDate", "gender", "measurementSystem", "language", "timeZoneId", "telephone", "country")

        /** The seed's catalog ("languages", "timeZones") and profile details ("userDetails", by user id). */
        @Suppress("UNCHECKED_CAST")
        fun seed(state: BackendState, root: Map<String, Any?>) {
            state.languages = (root["languages"] as List<Map<String, Any?>>?).orEmpty()
            state.timeZones = (root["timeZones"] as List<Map<String, Any?>>?).orEmpty()
            (root["userDetails"] as Map<String, Map<String, Any?>>?).orEmpty().forEach { (id, details) ->
                state.userDetails[id] = details.filterKeys { it != "extendedProfile" }.toMutableMap()
                (details["extendedProfile"] as Map<String, String>?)?.let { state.extendedProfiles[id] = it.toMutableMap() }
            }
        }
    }
}
