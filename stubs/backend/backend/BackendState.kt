// Stand-in for the app's REST backend (account, end-user, facility, barcode and class services):
// the in-memory state the stand-in serves, seeded from backend-seed.json and changed by the calls.
package backend

import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class StaffMember(val id: String, val firstName: String, val lastName: String, val role: String?)

class ClassEvent(
    val id: String,
    val facilityId: String,
    val name: String,
    val staffId: String?,
    val room: String?,
    val start: LocalDateTime,
    val durationMinutes: Int,
    val maxParticipants: Int,
    val participants: MutableList<String>,
    val waitingList: MutableList<String> = mutableListOf(),
    val eventTypeId: String? = null,
    /** The online meeting of a class held live on video (members join it from the app). */
    val meetingId: String? = null
) {
    val end: LocalDateTime get() = start.plusMinutes(durationMinutes.toLong())
    /** The members' ratings of the class, by user id (CalendarRoutes). */
    val ratings: MutableMap<String, CalendarRoutes.Rating> = mutableMapOf()
    /** The members who marked the class done (CalendarRoutes' CreateEvent). */
    val performedBy: MutableSet<String> = mutableSetOf()
    /** Booking it needs a purchase that pays for it, as the pay service's permission check asks (PayRoutes). */
    var paid: Boolean = false
    /** Minutes before the start when booking closes and when cancelling closes (none: until the start). */
    var bookingClosesMinutesBefore: Int? = null
    var cancellationClosesMinutesBefore: Int? = null
    /** Minutes before the start when check-in opens (it closes at the start); none: a class without check-in. */
    var checkInMinutesBefore: Int? = null
    /** The members who checked in (CheckIn), by user id, and when. */
    val checkedIn: MutableMap<String, LocalDateTime> = mutableMapOf()
    /** The day as the calendar services number it (yyyyMMdd). */
    val partitionDate: Int get() = start.format(DateTimeFormatter.BASIC_ISO_DATE).toInt()
    /** Bookings are taken until the class starts, or until booking closes before it. */
    val bookingOpen: Boolean get() = start.minusMinutes((bookingClosesMinutesBefore ?: 0).toLong()).isAfter(LocalDateTime.now())
    val availablePlaces: Int get() = maxParticipants - participants.size
}

class Facility(
    val id: String,
    val name: String,
    val url: String,
    val chainId: String?,
    val facilityType: String?,
    val city: String?,
    val address: String?,
    val zipCode: String?,
    val province: String?,
    val clientSecret: String?,
    val chainClientSecret: String?,
    val staff: MutableList<StaffMember>,
    val classes: MutableList<ClassEvent>,
    /** Where it is, in degrees (a nearby search measures from there). */
    val latitude: Double? = null,
    val longitude: Double? = null,
    /** The backend's isOpen flag, as the nearby search reports it. */
    val isOpen: Boolean? = null,
    /** The facility's settings, name to value (e.g. class_reminders_enabled). */
    val settings: Map<String, String> = emptyMap()
)

class User(
    val id: String,
    val email: String,
    var password: String,
    var firstName: String,
    var lastName: String,
    val token: String,
    val externalId: String?,
    val facilityIds: MutableList<String>,
    /** facility id to barcode */
    val barcodes: MutableMap<String, String>,
    var nickName: String? = null,
    var pictureUrl: String? = null,
    /** consent name (policy, sensitive data, marketing) to whether it was given */
    val consents: MutableMap<String, Boolean> = mutableMapOf(),
    /** ids of the user's other accounts that wait to be merged into this one */
    val mergeWith: MutableList<String> = mutableListOf(),
    /** when the user last used the service, epoch milliseconds (seed field lastAccess) */
    var lastAccess: Long = 0L,
    /** how often the user's app reported coming to the foreground */
    var foregroundCount: Int = 0,
    /** the user's notifications, newest last; read and deleted as the app asks */
    val notifications: MutableList<UserNotification> = mutableListOf(),
    /** facility id to the privacy consents (consent id to accepted) the user gave on joining it */
    val privacySettings: MutableMap<String, Map<String, Boolean>> = mutableMapOf(),
    /** the Google account the user signs in with (AuthRoutes) */
    var googleId: String? = null,
    /** the session was ended on the service side: calls are refused until the user signs in again */
    var sessionRevoked: Boolean = false
)

/**
 * A notification sent to a user, and whether the user has read it: its title and text, the push
 * topic it stands for and its data (JSON naming what it refers to).
 */
class UserNotification(val id: String, var read: Boolean = false, val title: String? = null, val message: String? = null,
                       val topic: String? = null, val data: String? = null)

/** The current version of an app as its store publishes it: the splash asks for an update above its own. */
class AppVersion(var versionCode: Int, var title: String?, var message: String?)

/** Thrown by an operation the caller may not do; the dispatcher turns it into an HTTP error. */
class BackendError(val status: Int, val field: String?, message: String, val errorType: String? = null) : RuntimeException(message)

/**
 * All facilities, staff, classes and users, with the operations the endpoints perform on them.
 * Callers hold the lock (the state object) around each operation.
 */
class BackendState private constructor(
    val facilities: MutableList<Facility>,
    val users: MutableList<User>,
    /** package name to the version published for it */
    val appVersions: MutableMap<String, AppVersion> = mutableMapOf()
) {

    /** The pay service's products and the members' purchases. */
    var pay: PayState = PayState(mutableListOf(), emptyList())

    fun userByToken(token: String?): User? =
        users.firstOrNull { token != null && !it.sessionRevoked && (it.token == token || it.email.equals(token, true)) }

    fun facility(id: String?): Facility? = facilities.firstOrNull { it.id.equals(id, true) }

    /** The application's feature flags, name to "true"/"false" (SettingsRoutes). */
    val featureFlags: MutableMap<String, String> = mutableMapOf()

    /** user id to the codes of the third parties the user connected through the website (ThirdPartiesRoutes) */
    val thirdPartyConnections: MutableMap<String, MutableSet<String>> = mutableMapOf()

    /** user id to the last single sign-on token issued to the user (WebRoutes) */
    val ssoTokens: MutableMap<String, String> = mutableMapOf()

    /** Addresses a recovery (or account) e-mail was sent to, in order. */
    val sentMails: MutableList<String> = mutableListOf()

    fun userById(id: String?): User? = users.firstOrNull { it.id == id }

    fun userByEmail(email: String?): User? = users.firstOrNull { email != null && it.email.equals(email.trim(), true) }

    /** The user whose e-mail and password match; anything else is refused. */
    fun signIn(email: String?, password: String?): User {
        val user = userByEmail(email)
        if (user == null || password.isNullOrEmpty() || user.password != password) {
            throw BackendError(403, "password", "Wrong e-mail or password")
        }
        user.sessionRevoked = false
        return user
    }

    /** A new user with a new id and session token; an e-mail already in use is refused. */
    fun createUser(email: String?, password: String, firstName: String, lastName: String): User {
        if (email.isNullOrBlank() || !email.contains('@')) throw BackendError(400, "email", "A valid e-mail is required")
        if (userByEmail(email) != null) throw BackendError(409, "email", "The e-mail is already in use")
        val id = java.util.UUID.randomUUID().toString()
        return User(id, email.trim(), password, firstName, lastName, "tok-$id", null, mutableListOf(), mutableMapOf())
            .also { users.add(it) }
    }

    /** Records a recovery e-mail to a known address. */
    fun sendRecoveryMail(email: String?): User {
        val user = userByEmail(email) ?: throw BackendError(404, "email", "No account for this e-mail")
        sentMails.add(user.email)
        return user
    }

    /** Moves [otherId]'s facilities and barcodes to [user] and removes the other account. */
    fun merge(user: User, otherId: String?): User {
        if (otherId == null || otherId !in user.mergeWith) throw BackendError(404, "accountUserIdToMerge", "No account to merge")
        user.mergeWith.remove(otherId)
        val other = users.firstOrNull { it.id == otherId && it !== user } ?: throw BackendError(404, "accountUserIdToMerge", "No account to merge")
        other.facilityIds.filter { it !in user.facilityIds }.forEach { user.facilityIds.add(it) }
        other.barcodes.forEach { (k, v) -> user.barcodes.putIfAbsent(k, v) }
        users.remove(other)
        return user
    }


    fun facilityByUrl(url: String?): Facility? = facilities.firstOrNull { it.url.equals(url, true) }

    /** User id to the notification choices (name to on/off) the user's app saved. */
    val notificationPreferences: MutableMap<String, MutableMap<String, Boolean>> = mutableMapOf()

    /** User id to the details the profile screen edits (birth date, gender, units, language, time zone, telephone). */
    val userDetails: MutableMap<String, MutableMap<String, Any?>> = mutableMapOf()

    /** User id to the extended profile's data (privacy, marketing, smart FTP, lifestyle tracker). */
    val extendedProfiles: MutableMap<String, MutableMap<String, String>> = mutableMapOf()

    /** The languages ({id, name}) and time zones ({timeZoneId, name, displayName, offset}) a profile can choose. */
    var languages: List<Map<String, Any?>> = emptyList()
    var timeZones: List<Map<String, Any?>> = emptyList()

    /** The facilities' activity catalogue ({facilityId, physicalActivityId, name, category, duration}) a result can be logged for. */
    var physicalActivities: List<Map<String, Any?>> = emptyList()

    /** User id to the results the user logged by hand for catalogue activities, oldest first. */
    val performedActivities: MutableMap<String, MutableList<Map<String, Any?>>> = mutableMapOf()

    /** The categories ({id, name}) personal records are listed under; user id to the user's personal records. */
    var recordCategories: List<Map<String, Any?>> = emptyList()
    val personalRecords: MutableMap<String, MutableList<Map<String, Any?>>> = mutableMapOf()
    /** What each facility offers its members on the club home: {actions, tiles} by facility id (HomeRoutes). */
    val facilityAreas: MutableMap<String, Map<String, Any?>> = mutableMapOf()

    /** User id to the user's results ({id, date, name, sport, moves, calories, distance, duration}), from trackers and equipment. */
    val exerciseResults: MutableMap<String, MutableList<Map<String, Any?>>> = mutableMapOf()

    /** User id to the activities (steps, calories ...) the user's app reported from a health tracker. */
    val trackedActivities: MutableMap<String, MutableList<Map<String, Any?>>> = mutableMapOf()

    /** User id to the written feedback the user sent ({facilityId, text, topic, type, the survey's ratings}), oldest first. */
    val feedback: MutableMap<String, MutableList<Map<String, Any?>>> = mutableMapOf()

    fun classEvent(id: String?): ClassEvent? =
        facilities.asSequence().flatMap { it.classes.asSequence() }.firstOrNull { it.id.equals(id, true) }

    fun requireMember(user: User, facility: Facility) {
        if (facility.id !in user.facilityIds) throw BackendError(403, "facilityId", "User is not a member of this facility")
    }

    /** Makes [user] a member of [facility] with the privacy consents given; joining again updates them. */
    fun join(user: User, facility: Facility, consents: Map<String, Boolean>) {
        if (facility.id !in user.facilityIds) user.facilityIds.add(facility.id)
        user.privacySettings[facility.id] = consents
    }

    /** Books a place for [user]; a full class or a second booking is refused. */
    fun book(user: User, eventId: String): ClassEvent {
        val event = classEvent(eventId) ?: throw BackendError(404, "calendarEventId", "Class not found")
        requireMember(user, facility(event.facilityId)!!)
        if (user.id in event.participants) throw BackendError(400, "calendarEventId", "Already booked")
        if (event.availablePlaces <= 0) throw BackendError(400, "calendarEventId", "The class is full")
        spendUnit(requirePurchase(user, event), event)
        event.participants.add(user.id)
        return event
    }

    /** The purchase that pays for a paid class; booking is refused without one, as the permission check refuses it. */
    private fun requirePurchase(user: User, event: ClassEvent): PayPurchase? =
        if (!event.paid) null
        else pay.usablePurchase(user, event.facilityId) ?: throw BackendError(400, "calendarEventId", "No purchase of yours pays for this class")

    /** A place taken with a package spends one of its units, on [event]. */
    private fun spendUnit(purchase: PayPurchase?, event: ClassEvent) {
        purchase?.let { pay.spend(it, event.id, event.partitionDate) }
    }

    /** Frees [user]'s place and gives it to the first user on the waiting list, if any. */
    fun unbook(user: User, eventId: String): ClassEvent {
        val event = classEvent(eventId) ?: throw BackendError(404, "calendarEventId", "Class not found")
        if (!event.participants.remove(user.id)) throw BackendError(400, "calendarEventId", "Not booked")
        if (event.waitingList.isNotEmpty() && event.availablePlaces > 0) {
            event.participants.add(event.waitingList.removeAt(0))
        }
        return event
    }

    /** Books a place, or puts [user] on the waiting list when the class is full. Returns true when booked. */
    fun bookOrWait(user: User, eventId: String): Boolean {
        val event = classEvent(eventId) ?: throw BackendError(404, "calendarEventId", "Class not found")
        requireMember(user, facility(event.facilityId)!!)
        if (user.id in event.participants || user.id in event.waitingList) {
            throw BackendError(400, "calendarEventId", "Already booked")
        }
        val purchase = requirePurchase(user, event)
        return if (event.availablePlaces > 0) {
            spendUnit(purchase, event)
            event.participants.add(user.id)
            true
        } else {
            event.waitingList.add(user.id)
            false
        }
    }

    fun removeFromWaitingList(user: User, eventId: String): ClassEvent {
        val event = classEvent(eventId) ?: throw BackendError(404, "calendarEventId", "Class not found")
        if (!event.waitingList.remove(user.id)) throw BackendError(400, "calendarEventId", "Not on the waiting list")
        return event
    }

    /** The barcode [user] holds at the facility; a new one is issued when asked and missing. */
    fun barcode(user: User, facility: Facility, create: Boolean): String? {
        requireMember(user, facility)
        return user.barcodes[facility.id] ?: if (create) {
            var n = 1
            var code: String
            do {
                code = "%s%06d".format(facility.url.take(3).uppercase(), n++)
            } while (users.any { code in it.barcodes.values })
            code.also { user.barcodes[facility.id] = it }
        } else null
    }

    /** Stores a barcode the user typed; one held by someone else at the facility is refused (409). */
    fun saveBarcode(user: User, facility: Facility, barcode: String) {
        requireMember(user, facility)
        if (users.any { it !== user && it.barcodes[facility.id] == barcode }) {
            throw BackendError(409, "barcode", "Barcode already in use")
        }
        user.barcodes[facility.id] = barcode
    }

    companion object {
        const val SEED_RESOURCE = "/backend-seed.json"

        /** The day the seed's dates of this year were written for: the stand-in moves them to today. */
        private val SEED_DAY: LocalDate = LocalDate.of(2026, 12, 16)

        /** [seed] with each date of the seed's year (a day alone, a time's day or a class's day as yyyyMMdd) moved by the days from [SEED_DAY] to today, so its classes are today's and its results as recent. */
        fun seedDated(seed: String): String = Regex("""\b2026(-?)\d\d\1\d\d(?![\d-])""").replace(seed) {
            val format = if (it.groupValues[1].isEmpty()) DateTimeFormatter.BASIC_ISO_DATE else DateTimeFormatter.ISO_LOCAL_DATE
            LocalDate.parse(it.value, format).plusDays(ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now())).format(format)
        }
        private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        fun fromSeed(json: String): BackendState {
            @Suppress("UNCHECKED_CAST")
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(json) as Map<String, Any?>
            val facilities = list(root["facilities"]).map { f ->
                val id = f["id"] as String
                Facility(
                    id = id,
                    name = f["name"] as String,
                    url = f["url"] as String,
                    chainId = f["chainId"] as String?,
                    facilityType = f["facilityType"] as String?,
                    city = f["city"] as String?,
                    address = f["address"] as String?,
                    zipCode = f["zipCode"] as String?,
                    province = f["province"] as String?,
                    clientSecret = f["clientSecret"] as String?,
                    chainClientSecret = f["chainClientSecret"] as String?,
                    latitude = (f["latitude"] as Number?)?.toDouble(),
                    longitude = (f["longitude"] as Number?)?.toDouble(),
                    isOpen = f["isOpen"] as Boolean?,
                    settings = (f["settings"] as Map<*, *>?).orEmpty().entries.associate { (k, v) -> k as String to v as String },
                    staff = list(f["staff"]).map {
                        StaffMember(it["id"] as String, it["firstName"] as String, it["lastName"] as String, it["role"] as String?)
                    }.toMutableList(),
                    classes = list(f["classes"]).map {
                        ClassEvent(
                            id = it["id"] as String,
                            facilityId = id,
                            name = it["name"] as String,
                            staffId = it["staffId"] as String?,
                            room = it["room"] as String?,
                            start = LocalDateTime.parse(it["start"] as String, DATE_TIME),
                            durationMinutes = (it["durationMinutes"] as Number).toInt(),
                            maxParticipants = (it["maxParticipants"] as Number).toInt(),
                            participants = (it["participants"] as List<*>? ?: emptyList<Any>()).map { p -> p as String }.toMutableList(),
                            eventTypeId = it["eventTypeId"] as String?
                        )
                    }.toMutableList()
                )
            }.toMutableList()
            val users = list(root["users"]).map { u ->
                User(
                    id = u["id"] as String,
                    email = u["email"] as String,
                    password = u["password"] as String,
                    firstName = u["firstName"] as String,
                    lastName = u["lastName"] as String,
                    token = u["token"] as String,
                    externalId = u["externalId"] as String?,
                    facilityIds = (u["facilityIds"] as List<*>).map { it as String }.toMutableList(),
                    barcodes = ((u["barcodes"] as Map<*, *>?) ?: emptyMap<String, String>())
                        .entries.associate { (k, v) -> k as String to v as String }.toMutableMap(),
                    mergeWith = (u["mergeWith"] as List<*>? ?: emptyList<Any>()).map { it as String }.toMutableList(),
                    lastAccess = (u["lastAccess"] as Number?)?.toLong() ?: 0L,
                    notifications = list(u["notifications"]).map { n ->
                        UserNotification(n["id"] as String, n["read"] as Boolean? ?: false, n["title"] as String?, n["message"] as String?,
                            n["topic"] as String?, n["data"]?.let { Moshi.Builder().build().adapter(Any::class.java).toJson(it) })
                    }.toMutableList()
                )
            }.toMutableList()
            val appVersions = ((root["appVersions"] as Map<*, *>?) ?: emptyMap<String, Any?>()).entries.associate { (k, v) ->
                val version = v as Map<*, *>
                k as String to AppVersion((version["versionCode"] as Number).toInt(), version["title"] as String?, version["message"] as String?)
            }.toMutableMap()
            return BackendState(facilities, users, appVersions).also { it.pay = PayState.fromSeed(root["pay"]); ProfileRoutes.seed(it, root); ActivityRoutes.seed(it, root); ResultsRoutes.seed(it, root); HomeRoutes.seed(it, root); SettingsRoutes.seed(it, root) }
        }

        fun fromSeedResource(): BackendState {
            val text = BackendState::class.java.getResourceAsStream(SEED_RESOURCE)?.bufferedReader()?.use { it.readText() }
                ?: throw IllegalStateException("$SEED_RESOURCE is not on the class path")
            return fromSeed(seedDated(text))
        }

        @Suppress("UNCHECKED_CAST")
        private fun list(value: Any?): List<Map<String, Any?>> = (value as List<Map<String, Any?>>?) ?: emptyList()
    }
}
