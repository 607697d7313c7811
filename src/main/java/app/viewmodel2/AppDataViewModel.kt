package app.viewmodel2

import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.Invitation
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import app.localchanges.LocalChangesManager
import notifications.NotificationItem
import resource.Resource
import resource.ResultCallback
import kotlin.Triple

/**
 * ViewModel for notifications and the lookups started from notification data
 * (challenges, calendar events, records and member details).
 *
 * Exposes LiveData streams that are filled by the lookup methods.
 *
 * @property notifications [MediatorLiveData] of the notification list
 * @property challengeStatuses [LiveData] of the challenge status lookups
 * @property memberNameData [LiveData] filled by [getMemberName]
 * @property emailData [LiveData] filled by [getCalendarEventData]
 * @property facilityIdData [LiveData] filled by [getEmailData]
 * @property memberProfileData [LiveData] of the member profile lookup
 * @property calendarEventData [LiveData] of the calendar event lookup
 * @property facilityRecordCounts [LiveData] filled by [getChallengeRecordCounts]
 * @property challengeRecordCounts [LiveData] filled by [getCalendarEventKeyCounts]
 * @property recordKindData [LiveData] of the record kind lookup
 * @property notificationIdData [LiveData] filled by [getEmailInfo]
 *
 * @see BaseViewModel
 */
internal class AppDataViewModel : BaseViewModel() {
    /**
     * A MediatorLiveData so that loadNotifications can attach the repository streams to it
     * directly, without an intermediate result.
     */
    val notifications = MediatorLiveData<Resource<List<NotificationItem>>>()
    val challengeStatuses = MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
    val memberNameData = MutableLiveData<Resource<String>>()
    val emailData = MutableLiveData<Resource<String>>()
    val facilityIdData = MutableLiveData<Resource<String>>()
    val memberProfileData = MutableLiveData<Resource<Invitation>>()
    val calendarEventData = MutableLiveData<Resource<CalendarEvent>>()
    val facilityRecordCounts = MutableLiveData<Resource<Pair<String, Int>>>()
    val challengeRecordCounts = MutableLiveData<Resource<Pair<String, Int>>>()
    val recordKindData = MutableLiveData<Resource<RecordKind>>()
    val notificationIdData = MutableLiveData<Resource<String>>()

    /**
     * Fetches the [FacilityPublicProfile] from the facility repository.
     *
     * @param forceFetch Passed on to the facility repository. Defaults to `false`.
     * @return [LiveData] of [Resource] wrapping [FacilityPublicProfile]
     */
    fun getFacilityProfile(context: Context,  forceFetch: Boolean = false
    ): LiveData<Resource<FacilityPublicProfile>> {
        // Passed straight through, so the caller observes the repository's LiveData itself.
        return getFacilityRepository(context).getSelectedFacilityPublicProfile(forceFetch)
    }

    /**
     * Shared by getChallengeStatuses and getChallengeStatusById, which differ only in which
     * repository call produces the source.
     */
    private fun forwardChallengeStatus(
        result: MediatorLiveData<Resource<Pair<ClosedChallenge, Boolean>>>,
        liveData: MutableLiveData<Resource<Pair<ClosedChallenge, Boolean>>>
    ): MediatorLiveData<Resource<Pair<ClosedChallenge, Boolean>>> {
        // The listener runs only while the returned MediatorLiveData has an active observer, so
        // callers must observe the result for challengeStatuses to be filled. The result itself
        // never gets a value here; it only relays.
        result.addSource(liveData, object : ResultCallback<Pair<ClosedChallenge, Boolean>>() {
            override fun onSuccess(data: Pair<ClosedChallenge, Boolean>) {
                // The source is detached after the first success, so the lookup is one-shot and
                // later repository emissions leave challengeStatuses untouched. Errors and loading
                // states keep the source attached.
                result.removeSource(liveData)
                challengeStatuses.setValue(Resource.success(data))
            }
        })
        return result
    }
    /**
     * Retrieves challenge status from notification data.
     * @param context Application context to obtain repository
     * @param data Notification data string
     * @return LiveData with Resource wrapping Pair of ClosedChallenge and Boolean
     */
    fun getChallengeStatuses(
        context: Context,
        data: String
    ): LiveData<Resource<Pair<ClosedChallenge, Boolean>>> {
        val result = MediatorLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
        val liveData = getNotificationRepository(context).getChallenge(data)
        return forwardChallengeStatus(result, liveData)
    }
    /**
     * Retrieves challenge status from a challenge ID.
     * @param context Application context to obtain repository
     * @param challengeId Unique challenge identifier
     * @return LiveData with Resource wrapping Pair of ClosedChallenge and Boolean
     */
    fun getChallengeStatusById(
        context: Context,
        challengeId: String
    ): LiveData<Resource<Pair<ClosedChallenge, Boolean>>> {
        val result = MediatorLiveData<Resource<Pair<ClosedChallenge, Boolean>>>()
        val liveData = getNotificationRepository(context).getChallengeById(challengeId)
        return forwardChallengeStatus(result, liveData)
    }

    /**
     * Retrieves calendar event data from notification data and loads the matching calendar event.
     * @param context Application context to obtain repository
     * @param data Notification data string
     * @return LiveData with Resource wrapping Pair of String and Int
     */
    fun getChallengeData(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = getNotificationRepository(context).getCalendarEvent(data)
        val repoLiveData: LiveData<Resource<Pair<String, Int>>> = liveData
        // Two-step chain: the notification yields a key pair, and its first and second parts
        // select the calendar event for the facility in AnalyticsTracker.SELECTED_FACILITY_ID. The
        // first source is not removed, so each later success from it attaches a further calendar
        // source.
        result.addSource(repoLiveData, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                // The fourth parameter keeps its default value
                val calLiveData =
                    getCalendarRepository(context).getCalendarEvent(
                        AnalyticsTracker.SELECTED_FACILITY_ID,
                        data.first,
                        data.second,
                        forceFetch = false
                    )
                // The calendar event goes to calendarEventData; result stays without a value and
                // only keeps both sources alive while observed.
                result.addSource(
                    calLiveData,
                    object : ResultCallback<CalendarEvent>() {
                        override fun onSuccess(data: CalendarEvent) {
                            calendarEventData.value =
                                Resource.success(data)
                        }
                    }
                )
            }
        })
        return result
    }
    /**
     * Retrieves a string from notification data.
     * @param context Application context to obtain repository
     * @param data Notification data string
     * @return LiveData with Resource wrapping a String
     */
    fun getEmailInfo(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = getNotificationRepository(context).getNotificationJson(data)
        val repoLiveData: LiveData<Resource<String>> = liveData
        result.addSource(repoLiveData, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                notificationIdData.value = Resource.success(data)
            }

            // Errors are posted, so they reach notificationIdData asynchronously on the main
            // thread, while success is set synchronously.
            override fun onError(failure: String?, message: String) {
                result.removeSource(liveData)
                notificationIdData.postValue(Resource.error(message, failure))
            }
        })
        return result
    }
    /**
     * Retrieves three strings from notification data.
     * @param context Application context to obtain repository
     * @param data Notification data string
     * @return LiveData with Resource wrapping a Triple of Strings
     */
    fun getFacilityNameParts(context: Context, data: String): LiveData<Resource<Triple<String, String, String>>> {
        val result = MediatorLiveData<Resource<Triple<String, String, String>>>()
        val liveData = getNotificationRepository(context).getMeasurementIds(data)
        result.addSource(liveData, object : ResultCallback<Triple<String, String, String>>() {
            override fun onSuccess(data: Triple<String, String, String>) {
                result.removeSource(liveData)
            }

            override fun onError(failure: Triple<String, String, String>?, message: String ) {
                result.removeSource(liveData)
            }
        })
        return result
    }
    /**
     * Retrieves a string from notification data.
     * @param context Application context to obtain repository
     * @param data Notification data string
     * @return LiveData with Resource wrapping a String
     */
    fun getEmailData(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = getNotificationRepository(context).getChallengeIdFromNotification(data)
        val repoLiveData: LiveData<Resource<String>> = liveData
        result.addSource(repoLiveData, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                facilityIdData.value = Resource.success(data)
            }
        })
        return result
    }

    fun getChallengeRecordCounts(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = getNotificationRepository(context).getCalendarEventPartition(data)
        val repoLiveData: LiveData<Resource<Pair<String, Int>>> = liveData
        result.addSource(repoLiveData, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                result.removeSource(liveData)
                facilityRecordCounts.value = Resource.success(data)
            }
            override fun onError(failure: Pair<String, Int>?, message: String) {
                result.removeSource(liveData)
                // Unlike success, the error is posted and carries the repository's failure payload
                // alongside the message.
                facilityRecordCounts.postValue(Resource.error(message, failure))
            }
        })
        return result
    }

    fun getMemberName(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = getNotificationRepository(context).getChallengeIdString(data)
        val repoLiveData: LiveData<Resource<String>> = liveData
        result.addSource(repoLiveData, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                // One-shot: only the first success reaches memberNameData, and errors leave it
                // unchanged.
                result.removeSource(liveData)
                memberNameData.value = Resource.success(data)
            }
        })
        return result
    }

    fun getRecordKind(context: Context, data: String): LiveData<Resource<RecordKind>> {
        val result = MediatorLiveData<Resource<RecordKind>>()
        val liveData = getNotificationRepository(context).getRecordKind(data)
        result.addSource(liveData, object : ResultCallback<RecordKind>() {
            override fun onSuccess(data: RecordKind) {
                result.removeSource(liveData)
                // Both outcomes are posted here, so recordKindData updates asynchronously even on
                // success.
                recordKindData.postValue(Resource.success(data))
            }
            override fun onError(failure: RecordKind?, message: String) {
                result.removeSource(liveData)
                recordKindData.postValue(Resource.error(message, failure))
            }
        })
        return result
    }

    fun getMemberProfile(context: Context, data: String): LiveData<Resource<Invitation>> {
        val result = MediatorLiveData<Resource<Invitation>>()
        val liveData = getNotificationRepository(context).getCoreRecord(data)
        result.addSource(liveData, object : ResultCallback<Invitation>() {
            override fun onSuccess(data: Invitation) {
                // The source is never removed, so every later emission from the repository sets
                // memberProfileData again while result is observed.
                memberProfileData.value = Resource.success(data)
            }
        })
        return result
    }

    fun getCalendarEventData(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = getNotificationRepository(context).getClosedChallengeId(data)
        result.addSource(liveData, object : ResultCallback<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                emailData.value = Resource.success(data)
            }
        })
        return result
    }

    fun getCalendarEventKeyCounts(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = getNotificationRepository(context).getCalendarEventKey(data)
        val repoLiveData: LiveData<Resource<Pair<String, Int>>> = liveData
        result.addSource(repoLiveData, object : ResultCallback<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                // Detached on either outcome, so at most one result per call reaches
                // challengeRecordCounts.
                result.removeSource(liveData)
                challengeRecordCounts.value = Resource.success(data)
            }

            override fun onError(failure: Pair<String, Int>?, message: String) {
                result.removeSource(liveData)
                challengeRecordCounts.postValue(Resource.error(message, failure))
            }
        })
        return result
    }

    fun setNotificationRead(context: Context, notificationId: String, read: Boolean) {
        if (read) getNotificationRepository(context).markNotificationRead(notificationId)
        // Broadcasts the "change_notification_count" key through LocalChangesManager after the
        // repository call, so listeners can refresh counts.
        LocalChangesManager.sendChanges("change_notification_count")
    }

    fun deleteNotification(context: Context, notificationId: String) {
        getNotificationRepository(context).deleteNotification(notificationId, true)
        // Same broadcast key as setNotificationRead, so both changes reach the same listeners.
        LocalChangesManager.sendChanges("change_notification_count")
    }

    fun getUnreadNotificationsFlag(context: Context): LiveData<Resource<Boolean>> {
        // Returned directly from the repository; unlike the other lookups, no mediator or relay
        // into a field is involved.
        return getNotificationRepository(context).syncNotifications()
    }

    fun loadNotifications(context: Context, forceFetch: Boolean) {
        val unreadLiveData = getNotificationRepository(context).getUnreadCount()
        // Loading is posted before the unread count is requested so observers can show progress.
        // Being posted, it is applied on the main thread after the current call returns.
        notifications.postValue(Resource.loading())
        // The list is fetched only after the unread count succeeds; if that step fails, no list
        // request is made and observers get an error instead.
        notifications.addSource(unreadLiveData, object : ResultCallback<NotificationUnread>() {
            override fun onSuccess(data: NotificationUnread) {
                // Detached first so a later emission from the unread-count source cannot start a
                // second list load.
                notifications.removeSource(unreadLiveData)
                // A null unread count clears the synced notifications before the list is requested
                // below, so getNotifications runs after the clear.
                if (data.unreadCount == null) {
                    getNotificationRepository(context).clearSyncedNotifications()
                }
                // forceFetch is applied only to the list request, not to the unread-count step.
                val notifLiveData = getNotificationRepository(context).getNotifications(forceFetch)
                notifications.addSource(notifLiveData, object : ResultCallback<List<NotificationItem>>() {
                    override fun onSuccess(data: List<NotificationItem>) {
                        notifications.removeSource(notifLiveData)
                        notifications.setValue(Resource.success(data))
                    }

                    override fun onError(failure: List<NotificationItem>?, message: String ) {
                        notifications.removeSource(notifLiveData)
                        // The failure payload is dropped; observers get only the message, with
                        // null data.
                        notifications.setValue(Resource.error(message, null))
                    }
                })
            }

            override fun onError(failure: NotificationUnread?, message: String) {
                notifications.removeSource(unreadLiveData)
                notifications.setValue(Resource.error(message, null))
            }
        })
    }
}
