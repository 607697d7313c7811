/*
 * Answers UI requests about notifications: unread counts, the notification list, server syncing of
 * read and deleted flags, and values pulled out of a raw push payload. Each public getter creates
 * a MutableLiveData, sets it to loading on the calling thread, runs a private loader on an
 * AppExecutors pool, and posts either success or error("", null) from there. Loaders first unwrap
 * the payload's "notificationMessage" object with parseNotificationMessage, then read ids and
 * dates from it through small JSON helpers. Read and delete actions update NotificationsStorage
 * before calling NotificationService, and set the synced flag only after the server reports result
 * true.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.Invitation as CoreRecord
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import auth.AccountUtils
import preferences.AppPreferences
import challenges.ChallengeStore
import sync.AccountSync
import notifications.NotificationItem
import app.notifications2.NotificationService
import org.json.JSONObject
import resource.ApiResult
import resource.ApiSuccess
import common.AppExecutors
import resource.NetworkBoundResource
import resource.Resource

/**
 * Holds no mutable state of its own; the Context is used for preferences, ChallengeStore, account
 * sync and local broadcasts, and storage and service are shared by every operation.
 */
class NotificationRepository(
    private val mContext: Context,
    private val notificationsStorage: NotificationsStorage,
    private val notificationsService: NotificationService
) {

    /**
     * Because setValue runs before the work is queued, the caller must be on the main thread; the
     * loading value is always seen before the posted result.
     */
    fun getUnreadCount(): LiveData<Resource<NotificationUnread>> {
        val data = MutableLiveData<Resource<NotificationUnread>>()
        data.value = Resource.loading()
        AppExecutors.diskIO().execute { fetchUnreadCount(data) }
        return data
    }

    private fun fetchUnreadCount(result: MutableLiveData<Resource<NotificationUnread>>) {
        val response = notificationsService.getUnreadCount()
        // Anything other than an ApiSuccess whose body carries data, including a failure result or
        // a null body, falls through to the error branch.
        val data = (response as? ApiSuccess)?.body?.data
        if (data != null) {
            // Caches the server count locally before the UI hears about it, so later readers of
            // storage see the same number the observer gets.
            notificationsStorage.setNotificationCountSync(data.count)
            result.postValue(Resource.success(data))
        } else {
            result.postValue(Resource.error("", null))
        }
    }

    // Prefers the partition date over the calendar event date
    private fun readEventDate(json: JSONObject): Int {
        return when {
            json.has("partitionDate") -> json.optInt("partitionDate")
            json.has("calendarEventDate") -> json.optInt("calendarEventDate")
            else -> 0
        }
    }

    private fun parseRecordKind(json: JSONObject): RecordKind? {
        return try {
            // The name must match a RecordKind constant exactly. A missing key makes getString
            // throw, and an unknown name makes valueOf throw, so both cases end up as null.
            RecordKind.valueOf(json.getString("RecordKind"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getNotificationJson(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadNotificationJson(data, result) }
        return result
    }

    /**
     * Re-serialises only the inner notificationMessage object, not the whole payload.
     */
    private fun loadNotificationJson(data: String, result: MutableLiveData<Resource<String>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            result.postValue(Resource.success(json.toString()))
        }
    }

    fun getMeasurementIds(data: String): MutableLiveData<Resource<Triple<String, String, String>>> {
        val result = MutableLiveData<Resource<Triple<String, String, String>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadMeasurementIds(data, result) }
        return result
    }

    private fun loadMeasurementIds(data: String, result: MutableLiveData<Resource<Triple<String, String, String>>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            // getString throws when any of the three keys is missing, so all three ids must be
            // present or the result is an error.
            try {
                result.postValue(
                    Resource.success(
                        Triple(
                            json.getString("MeasurementDescriptorId"),
                            json.getString("BiometricDescriptorId"),
                            json.getString("MeasurementId")
                        )
                    )
                )
            } catch (e: Exception) {
                result.postValue(Resource.error("", null))
            }
        }
    }

    fun getChallengeIdFromNotification(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadChallengeIdFromNotification(data, result) }
        return result
    }

    private fun loadChallengeIdFromNotification(data: String, result: MutableLiveData<Resource<String>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            // The id may be null when the key is absent; the lookup in AppPreferences decides what
            // that means. Only a challenge found locally produces success.
            val challengeId = getChallengeId(json)
            val challenge = AppPreferences.getInstance(mContext).findChallenge(challengeId)
            if (challenge != null) {
                result.postValue(Resource.success(challenge.id))
            } else {
                result.postValue(Resource.error("", null))
            }
        }
    }

    fun getChallenge(data: String): MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>> {
        val result = MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadChallenge(data, result) }
        return result
    }

    private fun loadChallenge(data: String, result: MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            // A missing challengeId key gives an error, but a present one always reaches
            // fetchChallengeWithStatus, which cannot fail by its own return value.
            getChallengeId(json)?.let { challengeId ->
                result.postValue(fetchChallengeWithStatus(challengeId))
            } ?: result.postValue(Resource.error("", null))
        }
    }

    fun getChallengeById(challengeId: String): MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>> {
        val result = MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadChallengeById(challengeId, result) }
        return result
    }

    /**
     * Skips payload parsing and queries ChallengeStore directly with the given id.
     */
    private fun loadChallengeById(challengeId: String, result: MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>) {
        result.postValue(fetchChallengeWithStatus(challengeId))
    }

    fun getCalendarEvent(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadCalendarEvent(data, result) }
        return result
    }

    private fun loadCalendarEvent(data: String, result: MutableLiveData<Resource<Pair<String, Int>>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            // getCalendarEventId uses optString, so an absent id comes back as an empty string
            // here.
            val eventId = getCalendarEventId(json)
            val eventDate = getCalendarEventDate(json)
            // An error needs both values missing. Example: id "" with date 7 posts success("", 7),
            // and id "abc" with no date keys posts success("abc", 0).
            if (eventId.isNullOrEmpty() && eventDate == 0) {
                result.postValue(Resource.error("", null))
            } else {
                result.postValue(Resource.success(Pair(eventId!!, eventDate)))
            }
        }
    }

    fun getCalendarEventPartition(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadCalendarEventPartition(data, result) }
        return result
    }

    private fun loadCalendarEventPartition(data: String, result: MutableLiveData<Resource<Pair<String, Int>>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            val eventId = getCalendarEventId(json)
            // Uses readEventDate, so the partition date wins when both keys exist;
            // getCalendarEvent uses the opposite preference.
            val partition = readEventDate(json)
            if (eventId.isNullOrEmpty() && partition == 0) {
                result.postValue(Resource.error("", null))
            } else {
                result.postValue(Resource.success(Pair(eventId!!, partition)))
            }
        }
    }

    fun getChallengeIdString(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadChallengeIdString(data, result) }
        return result
    }

    private fun loadChallengeIdString(data: String, result: MutableLiveData<Resource<String>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            val challengeId = getChallengeId(json)
            // A blank id such as "  " is treated like a missing one.
            if (challengeId.isNullOrBlank()) {
                result.postValue(Resource.error("", null))
            } else {
                result.postValue(Resource.success(challengeId))
            }
        }
    }

    fun getRecordKind(data: String): MutableLiveData<Resource<RecordKind>> {
        val result = MutableLiveData<Resource<RecordKind>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadRecordKind(data, result) }
        return result
    }

    private fun loadRecordKind(data: String, result: MutableLiveData<Resource<RecordKind>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            val kind = parseRecordKind(json)
            if (kind != null) {
                result.postValue(Resource.success(kind))
            } else {
                result.postValue(Resource.error("", null))
            }
        }
    }

    fun getCoreRecord(data: String): MutableLiveData<Resource<CoreRecord>> {
        val result = MutableLiveData<Resource<CoreRecord>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadCoreRecord(data, result) }
        return result
    }

    private fun loadCoreRecord(data: String, result: MutableLiveData<Resource<CoreRecord>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            val eventId = getCalendarEventId(json)
            val partition = readEventDate(json)
            val store = ChallengeStore(mContext)
            // Stricter than the calendar loaders: the id must be non-empty and the partition
            // strictly positive. A zero or negative partition never reaches the store.
            val record = if (!eventId.isNullOrEmpty() && partition > 0) {
                store.findCoreRecord(eventId, partition)
            } else {
                null
            }
            if (record == null) {
                result.postValue(Resource.error("", null))
            } else {
                result.postValue(Resource.success(record))
            }
        }
    }

    fun getClosedChallengeId(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadClosedChallengeId(data, result) }
        return result
    }

    private fun loadClosedChallengeId(data: String, result: MutableLiveData<Resource<String>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            val challengeId = getChallengeId(json)
            // Every outcome, including a null id, is decided inside fetchClosedChallengeId.
            result.postValue(fetchClosedChallengeId(challengeId))
        }
    }

    fun getCalendarEventKey(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()
        AppExecutors.networkIO().execute { loadCalendarEventKey(data, result) }
        return result
    }

    private fun loadCalendarEventKey(data: String, result: MutableLiveData<Resource<Pair<String, Int>>>) {
        val json = parseNotificationMessage(data)
        if (json == null) {
            result.postValue(Resource.error("", null))
        } else {
            // Same logic as loadCalendarEventPartition: partition date first, and an error only
            // when both the id and the date are missing.
            val eventId = getCalendarEventId(json)
            val partition = readEventDate(json)
            if (eventId.isNullOrEmpty() && partition == 0) {
                result.postValue(Resource.error("", null))
            } else {
                result.postValue(Resource.success(Pair(eventId!!, partition)))
            }
        }
    }

    /**
     * Fire-and-forget: the caller gets no LiveData and no signal of success. removeLocal is passed
     * straight to storage.
     */
    fun deleteNotification(notificationId: String, removeLocal: Boolean) {
        AppExecutors.networkIO().execute { deleteNotificationRemote(notificationId, removeLocal) }
    }

    fun markNotificationRead(notificationId: String) {
        AppExecutors.networkIO().execute { markNotificationReadRemote(notificationId) }
    }

    /**
     * Runs on the disk pool even though it makes network calls. The posted result reports that the
     * pass finished without an exception, not that the server accepted every id.
     */
    fun syncNotifications(): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.value = Resource.loading()
        AppExecutors.diskIO().execute { runNotificationSync(result) }
        return result
    }

    /**
     * Only removes rows already flagged as synced, so pending local changes survive.
     */
    fun clearSyncedNotifications() {
        AppExecutors.networkIO().execute { deleteSyncedNotificationsLocal() }
    }

    /**
     * Always returns success. It reads the challenge and its closed state in two separate calls on
     * a fresh ChallengeStore, so the pair is not read atomically.
     */
    private fun fetchChallengeWithStatus(challengeId: String): Resource<Pair<ClosedChallenge, Boolean>> {
        val store = ChallengeStore(mContext)
        val response = store.getClosedChallenge(challengeId)
        val closed = store.isChallengeClosed(challengeId)
        return Resource.success(Pair(response, closed))
    }

    // Syncs the account once when the closed challenge is not stored locally yet
    private fun fetchClosedChallengeId(challengeId: String?): Resource<String> {
        // A null challengeId is passed through unchanged; the lookup decides what it matches.
        var closed = AppPreferences.getInstance(mContext).findClosedChallenge(challengeId)
        if (closed == null) {
            val account = AccountUtils.getAccount(mContext)
            AccountSync.sync(mContext, account)
        }
        // The second lookup runs only when the first one missed, and it reflects whatever the sync
        // call has stored by the time it returns.
        if (closed == null) {
            closed = AppPreferences.getInstance(mContext).findClosedChallenge(challengeId)
        }
        return if (closed == null) {
            Resource.error("", null)
        } else {
            Resource.success(closed.id)
        }
    }

    private fun deleteNotificationRemote(notificationId: String, removeLocal: Boolean) {
        // The local deleted mark is written before the network call, so the UI can drop the item
        // even if the request fails.
        notificationsStorage.setNotificationAsDeleted(notificationId, removeLocal)
        val request = NotificationList()
        request.ids = arrayListOf(notificationId)
        val response = notificationsService.deleteNotifications(request)
        val deleted = (response as? ApiSuccess)?.body?.data
        // Only an explicit result of true removes the row and flags it synced. Otherwise the row
        // stays marked deleted but unsynced, which is the state that runNotificationSync reads
        // back later through getUnsyncedNotificationsSync.
        if (deleted != null && deleted.result) {
            notificationsStorage.deleteNotificationSync(listOf(notificationId))
            notificationsStorage.setNotificationsAsSyncedSync(listOf(notificationId))
        }
    }

    private fun markNotificationReadRemote(notificationId: String) {
        // Marks the notification read locally first; the synced flag follows only after the server
        // confirms.
        notificationsStorage.setNotificationAsReadSync(notificationId)
        val request = NotificationList()
        request.ids = arrayListOf(notificationId)
        val response = notificationsService.updateNotifications(request)
        val updated = (response as? ApiSuccess)?.body?.data
        if (updated != null && updated.result) {
            notificationsStorage.setNotificationsAsSyncedSync(listOf(notificationId))
        }
    }

    // Pushes locally deleted and read notifications to the server
    private fun runNotificationSync(result: MutableLiveData<Resource<Boolean>>) {
        try {
            val notifications = notificationsStorage.getUnsyncedNotificationsSync()
            val deleteIds = ArrayList<String>()
            val readIds = ArrayList<String>()

            for (notification in notifications) {
                // Deleted takes precedence over read. Example: unsynced A (deleted and read), B
                // (read) and C (neither) give deleteIds [A] and readIds [B], and C is skipped.
                when {
                    notification.isDeleted() -> deleteIds.add(notification.id)
                    notification.isRead() -> readIds.add(notification.id)
                }
            }

            // The two batches are independent: a rejected delete call does not stop the read
            // update, and a rejected batch just keeps its rows unsynced.
            if (deleteIds.size > 0) {
                val request = NotificationList()
                request.ids = deleteIds
                val response = notificationsService.deleteNotifications(request)
                val deleted = (response as? ApiSuccess)?.body?.data
                if (deleted != null && deleted.result) {
                    notificationsStorage.deleteNotificationSync(deleteIds)
                    notificationsStorage.setNotificationsAsSyncedSync(deleteIds)
                }
            }

            if (readIds.size > 0) {
                val request = NotificationList()
                request.ids = readIds
                val response = notificationsService.updateNotifications(request)
                val updated = (response as? ApiSuccess)?.body?.data
                if (updated != null && updated.result) {
                    notificationsStorage.setNotificationsAsSyncedSync(readIds)
                }
            }

            // Reached whenever no exception was thrown, even if either server call returned false
            // or a failure result.
            result.postValue(Resource.success(true))
            // Sent after success is posted, and never on the exception path, so receivers of
            // "NOTIFICATIONS_SYNCED" only hear about passes that completed.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("NOTIFICATIONS_SYNCED"))
        } catch (e: Exception) {
            e.printStackTrace()
            result.postValue(Resource.error("", null))
        }
    }

    private fun deleteSyncedNotificationsLocal() {
        notificationsStorage.deleteAllSyncedNotificationsSync()
    }

    /**
     * Adapts NetworkBoundResource to the notification list. Storage is the source read back, and a
     * fetched response is written into storage.
     */
    private class SimpleNotificationsBoundResource(
        forceFetch: Boolean,
        private val service: NotificationService,
        private val storage: NotificationsStorage
    ) : NetworkBoundResource<List<NotificationItem>, BaseResponse<List<Notification>>>(forceFetch) {

        override suspend fun shouldFetch(data: List<NotificationItem>?): Boolean {
            // Only a null local result triggers a fetch; an empty list counts as data. The
            // handling of forceFetch belongs to the base class.
            return data == null
        }

        override suspend fun loadLocal(): List<NotificationItem>? {
            return storage.getNotifications()
        }

        override suspend fun fetchRemote(): ApiResult<BaseResponse<List<Notification>>> {
            return service.getNotifications()
        }

        override suspend fun saveCallResult(response: BaseResponse<List<Notification>>) {
            // Only response.data is saved; the rest of the BaseResponse is dropped.
            storage.setNotificationsSync(response.data)
        }
    }

    /**
     * Builds a new resource on each call, so every caller gets its own LiveData and its own load.
     */
    fun getNotifications(forceFetch: Boolean): LiveData<Resource<List<NotificationItem>>> {
        return SimpleNotificationsBoundResource(forceFetch, notificationsService, notificationsStorage).asLiveData()
    }

    private fun getCalendarEventId(json: JSONObject): String? {
        return json.optString("calendarEventId")
    }

    // Prefers the calendar event date over the partition date
    private fun getCalendarEventDate(json: JSONObject): Int {
        return when {
            json.has("calendarEventDate") -> json.optInt("calendarEventDate")
            json.has("partitionDate") -> json.optInt("partitionDate")
            else -> 0
        }
    }

    private fun getChallengeId(json: JSONObject): String? {
        // An absent key gives null rather than the empty string that optString would return.
        return if (json.has("challengeId")) json.optString("challengeId") else null
    }

    /**
     * Returns null both for text that is not a JSON object and for a payload whose
     * "notificationMessage" is absent or not an object. Example: {"notificationMessage":"x"} gives
     * null, and every loader then posts an error.
     */
    private fun parseNotificationMessage(rawData: String): JSONObject? {
        return try {
            JSONObject(rawData).optJSONObject("notificationMessage")
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
