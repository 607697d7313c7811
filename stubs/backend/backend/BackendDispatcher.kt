// Stand-in for the app's REST backend: routes each request the app's clients send to the
// operation on BackendState that it asks for, and answers with the JSON the clients read.
package backend

import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BackendDispatcher(private val state: () -> BackendState) : Dispatcher() {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** The request as a handler sees it: path without the service prefix, query, body, caller. */
    inner class Call(val request: RecordedRequest, val path: String, val url: HttpUrl, val pathParams: List<String> = emptyList()) {
        val method: String = request.method ?: "GET"
        fun query(name: String): String? = url.queryParameterNames.firstOrNull { it.equals(name, true) }?.let { url.queryParameter(it) }

        @Suppress("UNCHECKED_CAST")
        val body: Map<String, Any?> by lazy {
            val text = request.body.readUtf8()
            if (text.isBlank()) emptyMap() else (json.fromJson(text) as? Map<String, Any?>) ?: emptyMap()
        }

        fun user(): User {
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
            // The app sends the session token or, through setAccountName, the account name (the e-mail).
            return state().userByToken(token) ?: throw BackendError(401, null, "Missing or unknown token")
        }
    }

    private val routes: Map<String, (Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/authentication/FacilityClientSecret" to ::facilityClientSecret,
        "POST /v2/enduser/authentication/ValidatePassword" to ::validatePassword,
        "GET /v2/enduser/facility/MyFacilities" to ::myFacilities,
        "GET /v2/enduser/facility/detail" to ::facilityDetail,
        "GET /v2/enduser/facility/PrivacySettings" to ::facilityPrivacySettings,
        "POST /v2/enduser/facility/Join" to ::joinFacility,
        "POST /Core/Chain/{}/Facilities" to ::chainFacilities,
        "POST /v2/enduser/notification/SavePreferences" to ::saveNotificationPreferences,
        "POST /v2/enduser/activity/SaveTrackedActivities" to ::saveTrackedActivities,
        "GET /v2/enduser/barcode/GetBarcode" to ::getBarcode,
        "POST /v2/enduser/barcode/SaveBarcode" to ::saveBarcode,
        "GET /v2/enduser/class/Search" to ::searchClasses,
        "GET /v2/enduser/class/Detail" to ::classDetail,
        "GET /v2/enduser/class/MyClasses" to ::myClasses,
        "POST /v2/enduser/class/Book" to ::book,
        "POST /v2/enduser/class/Unbook" to ::unbook,
        "GET /v2/enduser/class/Participants" to ::classParticipants,
        "POST /Core/User/{}/Events" to ::userEvents,
        "POST /Core/CalendarEvent/{}/ItemDetails" to ::coreItemDetails,
        "POST /calendarevent/{}/book" to ::coreBook,
        "POST /calendarevent/{}/unbook" to ::coreUnbook,
        "POST /calendarevent/{}/removefromwaitinglist" to ::coreRemoveFromWaitingList,
        "POST /Core/CalendarEvent/{}/CheckIn" to ::coreCheckIn,
        "GET /v2/enduser/access/GetAccessCode" to ::accessCode,
        "GET /v2/enduser/account/LoginStatus" to ::loginStatus,
        "GET /v2/enduser/account/UsersToMerge" to ::usersToMerge,
        "GET /v2/enduser/Application/AppVersion" to ::appVersion,
        "POST /v2/enduser/Application/Foreground" to ::foreground,
        "POST /Core/Application/{}/Login" to ::applicationLogin,
        "POST /Core/Application/{}/CreateUser" to ::applicationCreateUser,
        "POST /Core/Application/{}/CreateWithEmail" to ::applicationCreateWithEmail,
        "POST /Core/Application/{}/RequestEmail" to ::applicationRequestEmail,
        "POST /Core/User/{}/GetProfile" to ::userProfile,
        "POST /Core/User/{}/SaveProfile" to ::userSaveProfile,
        "POST /Core/User/{}/AcceptEndUserPolicy" to ::userAcceptPolicy,
        "POST /Core/User/{}/MergeAccounts" to ::userMergeAccounts,
        "POST /Core/User/{}/UploadPicture" to ::userUploadPicture,
        "GET /v2/enduser/purchase/PurchasableProducts" to { okBase(PayRoutes.purchasableProducts(state().pay, it)) },
        "GET /v2/enduser/purchase/Detail" to { okBase(PayRoutes.purchaseDetail(state().pay, it.user(), it)) },
        "GET /v2/enduser/purchase/MyPurchases" to { okBase(PayRoutes.myPurchases(state().pay, it.user())) },
        "GET /v2/enduser/purchase/History" to { okBase(PayRoutes.history(state().pay, it.user(), it)) },
        "POST /v2/enduser/purchase/{}/ChangePaymentMethod" to { okBase(PayRoutes.changePaymentMethod(state().pay, it.user(), it.pathParams[0], it)) },
        "POST /v2/enduser/purchase/Redeem" to { okBase(PayRoutes.redeem(state().pay, it.user(), it)) },
        "POST /v2/enduser/purchase/Unpause" to { okBase(PayRoutes.unpause(state().pay, it.user(), it)) },
        "DELETE /v2/enduser/subscription/{}" to { okBase(PayRoutes.deleteSubscription(state().pay, it.user(), it.pathParams[0])) },
        "GET /v2/enduser/permission/HasPermission" to { okBase(PayRoutes.hasPermission(state(), it.user(), it)) },
        "GET /v2/enduser/permission/CanShowPay" to { it.user(); ok(null) },
        "GET /v2/enduser/checkout/CartRules" to { it.user(); okBase(state().pay.cartRules) },
        "GET /v2/enduser/checkout/CustomerPaymentMethods" to { okBase(mapOf("customer" to it.user().id, "paymentMethods" to emptyList<Any>())) },
        "POST /v2/enduser/checkout/Prepare" to { okBase(PayRoutes.prepareCheckout(state().pay, it.user(), it)) },
        "POST /v2/enduser/coupons/Prevalidate" to { okBase(PayRoutes.prevalidateCoupon(state().pay, it)) },
        "GET /v2/enduser/checkout/PaymentStatus" to { okBase(PayRoutes.paymentStatus(state().pay, it.user(), it)) },
        "GET /checkout/checkout" to { MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html").setBody(PayRoutes.checkoutPage(state().pay, it)) },
        "POST /Core/User/{}/FacilityUser" to { okBase(mapOf("externalId" to coreUser(it).id)) },
        "GET /v2/enduser/stripe/ConnectedAccountInfo" to { it.user(); okBase(mapOf("capabilities" to mapOf("card" to "active", "bank" to "inactive"))) },
        "GET /notifications" to ::notifications,
        "GET /notifications/unread" to ::unreadNotifications,
        "POST /notifications" to ::readNotifications,
        "DELETE /notifications" to ::deleteNotifications
    ) + listOf(
        ProfileRoutes(state).routes,
        ActivityRoutes(state).routes,
        LoginScanRoutes(state).routes,
        AuthRoutes(state).routes,
        ResultsRoutes(state).routes,
        HomeRoutes(state).routes,
        FacilityAreaRoutes(state).routes,
        WebRoutes(state).routes,
        ChallengeRoutes(state).routes,
        CalendarRoutes(state).routes,
        TrainingRoutes(state).routes,
        DeviceRoutes(state).routes,
        FacilityRoutes(state).routes,
        SettingsRoutes(state).routes,
        MessengerRoutes(state).routes,
        ThirdPartiesRoutes(state).routes,
        ClassesRoutes(state).routes,
        ServiceRoutes(state).routes,
        MyMovementRoutes(state).routes,
    ).reduce { all, more -> all + more }

    /** A route key as a pattern: {} matches one path segment, captured in order. */
    private val patterns = routes.keys.associateWith { key ->
        val (method, routePath) = key.split(" ", limit = 2)
        method to Regex(routePath.split("{}").joinToString("([^/]+)") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, null, "No URL")
        val path = stripServicePrefix(url.encodedPath)
        var params: List<String> = emptyList()
        val route = routes.entries.firstOrNull { (key, _) ->
            val (method, regex) = patterns.getValue(key)
            val match = if (method == request.method) regex.matchEntire(path.trimEnd('/')) else null
            match?.let { params = it.groupValues.drop(1) } != null
        } ?: return MockResponse().setResponseCode(404)
            .setHeader("Content-Type", "application/json")
            .setBody(json.toJson(mapOf("statusCode" to 404, "error" to "Not Found", "message" to "No such endpoint: ${request.method} $path", "errorType" to "route")))
        return try {
            synchronized(state()) { route.value(Call(request, path, url, params)) }
        } catch (e: BackendError) {
            if (e.status == 401 || e.errorType != null) {
                MockResponse().setResponseCode(e.status).setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("statusCode" to e.status, "error" to if (e.status == 401) "Unauthorized" else "Bad Request", "message" to e.message, "errorType" to (e.errorType ?: "auth"))))
            } else error(e.status, e.field, e.message ?: "")
        }
    }

    // ---- account service ----

    private fun facilityClientSecret(call: Call): MockResponse {
        val user = call.user()
        val facilityId = call.query("facilityId")
        val facility = if (facilityId != null) {
            state().facility(facilityId) ?: throw BackendError(404, "facilityId", "Facility not found")
        } else {
            state().facility(user.facilityIds.firstOrNull()) ?: throw BackendError(404, "facilityId", "No facility for this user")
        }
        state().requireMember(user, facility)
        val externalId = call.query("externalId")
        if (externalId != user.externalId) throw BackendError(403, "externalId", "External id does not match the user")
        return ok(
            mapOf(
                "authIdentity" to user.id,
                "authExternalIdentity" to externalId,
                "facilityClientSecret" to facility.clientSecret,
                "chainFacilityClientSecret" to facility.chainClientSecret,
                "externalFacilityClientSecret" to null
            )
        )
    }

    /** Judges a new password: at least 8 characters with a letter and a digit; strength by variety. */
    private fun validatePassword(call: Call): MockResponse {
        val password = call.body["password"] as? String ?: throw BackendError(400, "password", "Password is required")
        val checks = listOf(
            password.length >= 8,
            password.any { it.isLowerCase() },
            password.any { it.isUpperCase() },
            password.any { it.isDigit() },
            password.any { !it.isLetterOrDigit() }
        )
        val score = checks.count { it }
        val valid = password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }
        val strength = when {
            score >= 5 -> "Strong"
            score >= 4 -> "Medium"
            else -> "Weak"
        }
        val message = when {
            valid -> null
            password.length < 8 -> "The password must be at least 8 characters long"
            else -> "The password must contain letters and digits"
        }
        return ok(mapOf("isValid" to valid, "message" to message, "shortMessage" to message, "strength" to strength))
    }

    // ---- end-user facility service ----

    private fun facilityJson(f: Facility) = mapOf(
        "id" to f.id, "facilityId" to f.id, "name" to f.name, "url" to f.url, "chainId" to f.chainId,
        "facilityType" to f.facilityType, "facilityTypes" to f.facilityType, "city" to f.city, "address" to f.address,
        "zipCode" to f.zipCode, "province" to f.province, "pictureUrl" to "https://pictures.invalid/facilities/${f.id}.jpg",
        "salesConditionsUrl" to "https://pages.invalid/facilities/${f.id}/sales-conditions",
        "cancellationPolicyUrl" to "https://pages.invalid/facilities/${f.id}/cancellation-policy",
        "liabilityDisclaimerUrl" to "https://pages.invalid/facilities/${f.id}/liability-disclaimer",
        "staff" to f.staff.map { staffJson(it) }, "settings" to f.settings
    ) + listOfNotNull(f.latitude?.let { "latitude" to it }, f.longitude?.let { "longitude" to it }, f.isOpen?.let { "isOpen" to it })

    private fun staffJson(s: StaffMember) = mapOf("id" to s.id, "firstName" to s.firstName, "lastName" to s.lastName, "role" to s.role)

    private fun myFacilities(call: Call): MockResponse {
        val user = call.user()
        val chainId = call.query("chainId")
        val type = call.query("facilityType")
        return ok(user.facilityIds.mapNotNull { state().facility(it) }
            .filter { chainId.isNullOrEmpty() || it.chainId.equals(chainId, true) }
            .filter { type.isNullOrEmpty() || it.facilityType.equals(type, true) }
            .map { facilityJson(it) })
    }

    private fun facilityDetail(call: Call): MockResponse {
        val facility = call.query("facilityId")?.let { state().facility(it) }
            ?: call.query("facilityUrl")?.let { state().facilityByUrl(it) }
            ?: throw BackendError(404, "facilityId", "Facility not found")
        return ok(facilityJson(facility))
    }

    /** The privacy consents the user gave for a facility ({privacySettings: [{id, accepted}]}); none before joining. */
    private fun facilityPrivacySettings(call: Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.query("facilityId")) ?: throw BackendError(404, "facilityId", "Facility not found")
        val consents = user.privacySettings[facility.id].orEmpty()
        return ok(mapOf("privacySettings" to consents.map { (id, accepted) -> mapOf("id" to id, "accepted" to accepted) }))
    }

    /** Joins the facility the body names ({facilityId, privacySettings: [{id, accepted}]}): the user becomes a member. */
    private fun joinFacility(call: Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.body["facilityId"] as String?) ?: throw BackendError(404, "facilityId", "Facility not found")
        val consents = (call.body["privacySettings"] as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }
            .associate { (it["id"] as String) to (it["accepted"] as? Boolean ?: false) }
        state().join(user, facility, consents)
        return ok(true)
    }

    /** The facilities of one chain (core's chain module, a BaseResponse answer). */
    private fun chainFacilities(call: Call): MockResponse =
        okBase(mapOf("facilities" to state().facilities.filter { it.chainId.equals(call.pathParams[0], true) }.map { facilityJson(it) }))

    // ---- user settings and health data ----

    /** Stores the notification choices the body names ("true"/"false" strings); the others stay. */
    private fun saveNotificationPreferences(call: Call): MockResponse {
        val user = call.user()
        val saved = state().notificationPreferences.getOrPut(user.id) { mutableMapOf() }
        call.body.forEach { (name, value) -> saved[name] = value.toString().toBoolean() }
        return ok(true)
    }

    /** Adds the reported activities (a JSON list) to the user's; an entry with a known id replaces it. */
    @Suppress("UNCHECKED_CAST")
    private fun saveTrackedActivities(call: Call): MockResponse {
        val user = call.user()
        val list = json.fromJson(call.request.body.readUtf8()) as? List<Map<String, Any?>>
            ?: throw BackendError(400, "activities", "A list of activities is required")
        val saved = state().trackedActivities.getOrPut(user.id) { mutableListOf() }
        list.forEach { activity ->
            saved.removeAll { it["id"] != null && it["id"] == activity["id"] }
            saved.add(activity)
        }
        return ok(true)
    }

    // ---- barcode ----

    private fun getBarcode(call: Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.query("facilityId")) ?: throw BackendError(404, "facilityId", "Facility not found")
        val create = call.query("createInCaseOfMissingBarcode").toBoolean()
        return ok(mapOf("barcode" to state().barcode(user, facility, create)))
    }

    private fun saveBarcode(call: Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.body["facilityId"] as? String) ?: throw BackendError(404, "facilityId", "Facility not found")
        val barcode = (call.body["barcode"] as? String)?.takeIf { it.isNotBlank() } ?: throw BackendError(400, "barcode", "Barcode is required")
        state().saveBarcode(user, facility, barcode)
        return MockResponse().setResponseCode(200)
    }

    // ---- access (api service) ----

    /** The member's entry code at a facility: the barcode they hold there (issued when missing). */
    /** A member's entry code: the barcode there (issued when missing); size is the share of the screen width it takes. */
    private fun accessCode(call: Call): MockResponse {
        val user = call.user()
        val facility = state().facility(call.query("facilityId")) ?: throw BackendError(404, "facilityId", "Facility not found")
        val code = state().barcode(user, facility, true)
        return ok(mapOf("content" to code, "expiration" to java.time.LocalDateTime.now().plusMinutes(5).format(STAMP), "size" to 0.6))
    }

    // ---- classes ----

    /** A class as the class services describe it (the fields of the app's ClassDetails / search items). */
    private fun classJson(e: ClassEvent, user: User?, withParticipants: Boolean) = linkedMapOf<String, Any?>(
        "id" to e.id, "calendarEventId" to e.id, "facilityId" to e.facilityId, "name" to e.name,
        "calendarEventType" to "Class", "eventTypeId" to e.eventTypeId,
        "staffId" to e.staffId, "assignedTo" to staffName(e), "room" to e.room?.let { mapOf("name" to it) },
        "startDate" to e.start.format(STAMP), "endDate" to e.end.format(STAMP), "partitionDate" to e.partitionDate,
        "maxParticipants" to e.maxParticipants, "numberOfParticipants" to e.participants.size,
        "availablePlaces" to e.availablePlaces, "isParticipant" to (user != null && user.id in e.participants)
    ).also {
        it["waitingListCounter"] = e.waitingList.size
        it["isInWaitingList"] = user != null && user.id in e.waitingList
        it["waitingListPosition"] = user?.let { u -> e.waitingList.indexOf(u.id) + 1 }?.takeIf { p -> p > 0 }
        it["bookingInfo"] = mapOf("bookingAvailable" to e.bookingOpen, "bookingHasWaitingList" to true, "bookingUserStatus" to "CanBook",
            "bookingCloseMinutesInAdvance" to e.bookingClosesMinutesBefore, "cancellationMinutesInAdvance" to e.cancellationClosesMinutesBefore,
            "checkInStartsOn" to e.checkInMinutesBefore?.let { m -> e.start.minusMinutes(m.toLong()).format(STAMP) },
            "checkInClosesOn" to e.checkInMinutesBefore?.let { e.start.format(STAMP) })
        it["checkInDate"] = user?.let { u -> e.checkedIn[u.id]?.format(STAMP) }
        // What the class type tells of it, and the member's result of it (a result kept for this class).
        ClassesRoutes.of(state()).activityTypes.firstOrNull { t -> t["physicalActivityId"] == e.eventTypeId }?.let { type ->
            listOf("description", "instructions", "category").forEach { name -> it[name] = type[name] }
        }
        it["performedActivityId"] = user?.let { u -> state().exerciseResults[u.id].orEmpty().firstOrNull { r -> r["calendarEventId"] == e.id }?.get("id") }
        it["meetingId"] = e.meetingId
        it["executionMode"] = if (e.meetingId != null) "Live" else "InFacility"
        if (withParticipants) it["participants"] = e.participants.toList()
    }

    /** The same class as the core calendar-event module's item details (booking fields also flat, room by name). */
    private fun itemJson(e: ClassEvent, user: User?) = classJson(e, user, false).also {
        it["room"] = e.room
        it["staffName"] = it.remove("assignedTo")
        it["bookingAvailable"] = e.bookingOpen
        it["bookingHasWaitingList"] = true
    }

    private fun staffName(e: ClassEvent): String? =
        state().facility(e.facilityId)?.staff?.firstOrNull { it.id == e.staffId }?.let { "${it.firstName} ${it.lastName}" }

    private fun searchClasses(call: Call): MockResponse {
        val user = call.user()
        val facilityId = call.query("FacilityId")
        val staffId = call.query("StaffId")
        val from = call.query("FromDate")?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
        val to = call.query("ToDate")?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
        val withParticipants = call.query("LoadParticipants").toBoolean()
        val events = state().facilities
            .filter { facilityId == null || it.id.equals(facilityId, true) }
            .filter { it.id in user.facilityIds }
            .flatMap { it.classes }
            .filter { staffId == null || it.staffId.equals(staffId, true) }
            .filter { from == null || !it.start.toLocalDate().isBefore(from) }
            .filter { to == null || !it.start.toLocalDate().isAfter(to) }
            .sortedBy { it.start }
        val first = call.query("From")?.toIntOrNull() ?: 0
        val last = call.query("To")?.toIntOrNull() ?: events.size
        return ok(events.drop(first).take((last - first).coerceAtLeast(0)).map { classJson(it, user, withParticipants) })
    }

    private fun eventId(call: Call): String? =
        (call.query("calendarEventId") ?: call.query("classId") ?: call.query("id") ?: call.query("eventId")
            ?: call.body["calendarEventId"] ?: call.body["eventId"] ?: call.body["id"]) as String?

    private fun classDetail(call: Call): MockResponse {
        val user = call.user()
        val event = state().classEvent(eventId(call)) ?: throw BackendError(404, "calendarEventId", "Class not found")
        return okBase(classJson(event, user, true))
    }

    /** The user's bookings (and waiting-list places when asked) from the body's day on, as the core user module gives them. */
    private fun userEvents(call: Call): MockResponse {
        val user = coreUser(call)
        val from = (call.body["partitionDate"] as? Number)?.toInt() ?: 0
        val withWaiting = call.body["waitingListEvents"] == true
        val limit = (call.body["limit"] as? Number)?.toInt()
        val events = state().facilities.flatMap { it.classes }
            .filter { it.partitionDate >= from && (user.id in it.participants || (withWaiting && user.id in it.waitingList)) }
            .sortedBy { it.start }
        return okBase(mapOf("events" to events.take(limit ?: events.size).map { itemJson(it, user) }))
    }

    /** One class as a bookable item of the core calendar-event module. */
    private fun coreItemDetails(call: Call): MockResponse {
        val user = coreUser(call, checkPath = false)
        val event = state().classEvent(call.pathParams[0]) ?: throw BackendError(404, "calendarEventId", "Class not found")
        return okBase(
            mapOf(
                "details" to itemJson(event, user), "bookable" to (event.bookingOpen && event.availablePlaces > 0),
                "facilityId" to event.facilityId, "booked" to (user.id in event.participants)
            )
        )
    }

    private fun myClasses(call: Call): MockResponse {
        val user = call.user()
        return ok(state().facilities.flatMap { it.classes }.filter { user.id in it.participants }
            .sortedBy { it.start }.map { classJson(it, user, false) })
    }

    private fun book(call: Call): MockResponse {
        val user = call.user()
        state().book(user, eventId(call) ?: throw BackendError(400, "calendarEventId", "Class id is required"))
        return ok(mapOf("result" to "Booked"))
    }

    private fun unbook(call: Call): MockResponse {
        val user = call.user()
        val id = eventId(call) ?: throw BackendError(400, "calendarEventId", "Class id is required")
        // The same call leaves the waiting list.
        if (state().classEvent(id)?.waitingList?.contains(user.id) == true) {
            state().removeFromWaitingList(user, id)
            return ok(mapOf("result" to "Removed"))
        }
        state().unbook(user, id)
        return ok(mapOf("result" to "UnBooked"))
    }

    private fun classParticipants(call: Call): MockResponse {
        call.user()
        val event = state().classEvent(eventId(call)) ?: throw BackendError(404, "calendarEventId", "Class not found")
        return ok(event.participants.mapNotNull { id -> state().users.firstOrNull { it.id == id } }
            .map { mapOf("userId" to it.id, "firstName" to it.firstName, "lastName" to it.lastName) })
    }

    // ---- core calendar events (BaseResponse answers) ----

    private fun coreBook(call: Call): MockResponse {
        val booked = state().bookOrWait(call.user(), call.pathParams[0])
        return okBase(if (booked) "Booked" else "WaitingList")
    }

    private fun coreUnbook(call: Call): MockResponse {
        state().unbook(call.user(), call.pathParams[0])
        return okBase("Unbooked")
    }

    private fun coreRemoveFromWaitingList(call: Call): MockResponse {
        state().removeFromWaitingList(call.user(), call.pathParams[0])
        return okBase("RemovedFromWaitingList")
    }

    /**
     * Checks the caller in to a class they booked while its check-in is open (from
     * checkInMinutesBefore before the start until the start); a second check-in keeps the first time.
     */
    private fun coreCheckIn(call: Call): MockResponse {
        val user = coreUser(call, checkPath = false)
        val event = state().classEvent(call.pathParams[0]) ?: throw BackendError(404, "calendarEventId", "Class not found")
        val now = LocalDateTime.now()
        val opens = event.checkInMinutesBefore?.let { event.start.minusMinutes(it.toLong()) }
        return okBase(when {
            opens == null || user.id !in event.participants || now.isBefore(opens) -> "CheckInNotAvailable"
            !now.isBefore(event.start) -> "CheckInClosed"
            else -> "CheckedIn".also { event.checkedIn.getOrPut(user.id) { now } }
        })
    }

    // ---- core application and user modules (sign-in, sign-up, recovery, merge) ----

    /** The user a Core/User call acts for: the session token in the body must be that user's. */
    private fun coreUser(call: Call, checkPath: Boolean = true): User {
        val user = state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")
        if (checkPath && !user.id.equals(call.pathParams[0], true)) throw BackendError(403, "userId", "The token is not this user's")
        return user
    }

    /** Logged while the bearer names a known user; mergeRequired while accounts wait to be merged. */
    private fun loginStatus(call: Call): MockResponse {
        val user = state().userByToken(call.request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim())
            ?: return ok(mapOf("status" to "NotLogged", "mergeRequired" to false))
        return ok(mapOf("status" to "Logged", "mergeRequired" to user.mergeWith.isNotEmpty()))
    }

    /** Each account waiting to be merged, with its details where the account is still held. */
    private fun usersToMerge(call: Call): MockResponse =
        ok(call.user().mergeWith.map { id ->
            val other = state().userById(id)
            mapOf("facilityUserId" to id, "mergeMe" to true, "firstName" to other?.firstName, "lastName" to other?.lastName,
                "email" to other?.email, "pictureUrl" to other?.pictureUrl, "lastAccess" to other?.lastAccess)
        })

    /** The current version of the app [packageName] names, as published; 404 for an unknown app. */
    private fun appVersion(call: Call): MockResponse {
        val version = state().appVersions[call.query("packageName")] ?: throw BackendError(404, "packageName", "Unknown app")
        return ok(mapOf("versionCode" to version.versionCode, "title" to version.title, "message" to version.message))
    }

    /** Records that the caller's app came to the foreground. */
    private fun foreground(call: Call): MockResponse {
        call.user().foregroundCount++
        return ok(null)
    }

    private fun session(user: User) = mapOf("userId" to user.id, "email" to user.email, "token" to user.token)

    private fun applicationLogin(call: Call): MockResponse =
        okBase(session(state().signIn(call.body["username"] as? String, call.body["password"] as? String)))

    private fun applicationCreateUser(call: Call): MockResponse {
        val password = call.body["password"] as? String ?: ""
        if (password.length < 8 || !password.any { it.isLetter() } || !password.any { it.isDigit() }) {
            throw BackendError(400, "password", "The password must be at least 8 characters long with letters and digits")
        }
        if (call.body["acceptPolicyTermCondition"] != true) throw BackendError(400, "acceptPolicyTermCondition", "The privacy policy must be accepted")
        val user = state().createUser(call.body["email"] as? String, password, call.body["firstName"] as? String ?: "", call.body["lastName"] as? String ?: "")
        user.nickName = call.body["nickName"] as? String
        keepDetails(user, call)
        listOf("acceptPolicyTermCondition", "acceptSensitiveDataProcessing", "acceptMarketingTermCondition").forEach { name ->
            (call.body[name] as? Boolean)?.let { user.consents[name] = it }
        }
        return okBase(session(user))
    }

    /** An account for the address alone; its password is set through the e-mail sent to it. */
    private fun applicationCreateWithEmail(call: Call): MockResponse {
        val user = state().createUser(call.body["email"] as? String, "", call.body["firstName"] as? String ?: "", call.body["lastName"] as? String ?: "")
        state().sentMails.add(user.email)
        return okBase(mapOf("userId" to user.id, "email" to user.email))
    }

    private fun applicationRequestEmail(call: Call): MockResponse =
        okBase(mapOf("email" to state().sendRecoveryMail(call.body["email"] as? String).email))

    private fun userProfile(call: Call): MockResponse {
        val user = coreUser(call)
        return okBase(
            mapOf(
                "userId" to user.id, "email" to user.email, "firstName" to user.firstName, "lastName" to user.lastName,
                "nickName" to user.nickName, "pictureUrl" to user.pictureUrl
            )
        )
    }

    /** Changes the names the body gives (absent ones stay) and answers with the profile. */
    private fun userSaveProfile(call: Call): MockResponse {
        val user = coreUser(call)
        (call.body["firstName"] as? String)?.let { user.firstName = it }
        (call.body["lastName"] as? String)?.let { user.lastName = it }
        (call.body["nickName"] as? String)?.let { user.nickName = it }
        keepDetails(user, call)
        return userProfile(call)
    }

    /** The birth date (in the API's ISO-8601 form) and gender the body gives, kept with the user's details. */
    private fun keepDetails(user: User, call: Call) {
        val details = state().userDetails.getOrPut(user.id) { mutableMapOf() }
        (call.body["birthDate"] as? String)?.let {
            if (!Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2}(\.\d+)?Z""").matches(it)) throw BackendError(400, "birthDate", "Not an ISO-8601 date: $it")
            details["birthDate"] = it
        }
        (call.body["gender"] as? String)?.let { details["gender"] = it }
    }

    /** Records the user's consent to the policy, and to marketing as the body says. */
    private fun userAcceptPolicy(call: Call): MockResponse {
        val user = coreUser(call)
        user.consents["acceptPolicyTermCondition"] = true
        (call.body["acceptMarketingTermCondition"] as? Boolean)?.let { user.consents["acceptMarketingTermCondition"] = it }
        return okBase(mapOf("userId" to user.id))
    }

    private fun userMergeAccounts(call: Call): MockResponse =
        okBase(mapOf("userId" to state().merge(coreUser(call), call.body["accountUserIdToMerge"] as? String).id))

    private fun userUploadPicture(call: Call): MockResponse {
        val user = coreUser(call)
        if ((call.body["picture"] as? String).isNullOrEmpty()) throw BackendError(400, "picture", "The picture is empty")
        user.pictureUrl = "http://${call.url.host}:${call.url.port}/pictures/${user.id}.jpg"
        return okBase(mapOf("url" to user.pictureUrl))
    }

    // ---- helpers ----

    /** A BaseResponse body: data, no new token, no errors. */
    // ---- user service (the signed-in user's own data) ----

    // ---- social service: notifications ----

    private fun notifications(call: Call): MockResponse =
        okBase(call.user().notifications.map { mapOf("id" to it.id, "title" to it.title, "message" to it.message, "topic" to it.topic, "data" to it.data) })

    private fun unreadNotifications(call: Call): MockResponse =
        okBase(mapOf("unreadCount" to call.user().notifications.count { !it.read }))

    @Suppress("UNCHECKED_CAST")
    private fun notificationIds(call: Call): List<String> = (call.body["ids"] as? List<Any?>).orEmpty().filterIsInstance<String>()

    /** Marks the notifications the body names as read. */
    private fun readNotifications(call: Call): MockResponse {
        val ids = notificationIds(call)
        call.user().notifications.filter { it.id in ids }.forEach { it.read = true }
        return okBase(mapOf("result" to true))
    }

    private fun deleteNotifications(call: Call): MockResponse {
        val ids = notificationIds(call)
        call.user().notifications.removeAll { it.id in ids }
        return okBase(mapOf("result" to true))
    }

    private fun okBase(data: Any?) = ok(mapOf("data" to data, "token" to null, "errors" to null))

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(body))

    /** An error in the list format the app's error parsing reads first. */
    private fun error(status: Int, field: String?, message: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(json.toJson(listOf(mapOf("field" to field, "errorMessage" to message))))

    companion object {
        private val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

        /** First path segments of the service addresses in res/values/network.xml. */
        val SERVICE_PREFIXES = setOf(
            "core", "account", "calendar", "erp", "api-erp", "workout", "training", "social", "pay",
            "cms", "iot", "thirdparties", "messenger", "mwapi", "service", "website"
        )

        fun stripServicePrefix(path: String): String {
            val first = path.trimStart('/').substringBefore('/')
            return if (first in SERVICE_PREFIXES) "/" + path.trimStart('/').substringAfter('/', "") else path
        }
    }
}
