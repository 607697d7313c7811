/*
 * Gives the feature view models their data layer: each caching getter returns the instance already
 * in its field, or builds one over the application context under a lock on the view model and
 * stores it. Later calls return that stored instance until onCleared. Several getters are aliases:
 * getSessionProvider and getCheckoutService hand out the UserRepository instance, and
 * getPaymentRepository and createRepository hand out the PaymentsApi one. getRepository builds a
 * new AppRepository on every call, around the cached PaymentsApi. The context argument matters
 * only on the call that builds; while a field is set, later calls ignore it.
 */
package base

import android.content.Context
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.AppRepository
import app.api.ApiService
import app.facility2.FacilityService
import app.meeting.MeetRepository
import app.misc.CalendarEventService
import app.misc.NoOpDelegate
import app.notifications.NotificationRepository
import app.notifications2.NotificationService
import app.sync.UserRepository
import app.sync.UserRepository2
import app.training.remote.WorkoutService
import app.training.workout2.WorkoutRepository
import calendar.CalendarEventRepository
import calendar.CalendarFilterRepository
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import app.network.api.MeasuresService
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import facility.FacilityRepository
import measures.MeasuresRepository
import payments.PaymentsApi
import preferences.AppPreferences

/**
 * Shared base of the feature view models. Each repository is built on first use from the
 * application context, cached in its field and dropped in onCleared.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Each field is null until its getter first runs and again after onCleared; while it is set,
     * every call of that getter returns it, whatever context is passed.
     */
    private var facilityRepository: FacilityRepository? = null
    private var calendarFilterRepository: CalendarFilterRepository? = null
    private var userRepository: UserRepository? = null
    private var notificationRepository: NotificationRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    private var paymentApi: PaymentsApi? = null
    private var workoutRepository: WorkoutRepository? = null
    private var meetRepository: MeetRepository? = null
    private var measuresRepository: MeasuresRepository? = null

    protected fun getFacilityRepository(context: Context): FacilityRepository {
        // The null check sits outside the lock, and every getter below locks on this same view
        // model, so no two of these builds run at the same time.
        return facilityRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            // The repository gets a service and a storage, each built over the application
            // context, so the cached repository does not keep the caller's activity or fragment
            // alive.
            FacilityRepository(FacilityService(appContext, SdkVersionConfig), FacilityStorage(appContext))
                .also { facilityRepository = it }
        }
    }

    protected fun getCalendarFilterRepository(context: Context): CalendarFilterRepository {
        return calendarFilterRepository ?: synchronized(this) {
            CalendarFilterRepository(FiltersStorage(context.applicationContext), NoOpDelegate())
                .also { calendarFilterRepository = it }
        }
    }

    protected fun getUserRepository(context: Context): UserRepository {
        return userRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            // The repository takes the preferences object AppPreferences.getInstance returns, a
            // user storage and a new ApiClient; as a UserRepository2 the same instance also serves
            // getSessionProvider and getCheckoutService.
            UserRepository(appContext, AppPreferences.getInstance(appContext), UserStorage(appContext),
                ApiClient(appContext, SdkVersionConfig)).also { userRepository = it }
        }
    }

    /** The signed-in user's session data (profile, facilities); the same instance as [getUserRepository]. */
    protected fun getSessionProvider(context: Context): UserRepository2 = getUserRepository(context)

    protected fun getNotificationRepository(context: Context): NotificationRepository {
        return notificationRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            // NotificationsStorage is the one storage here built without a context.
            NotificationRepository(appContext, NotificationsStorage(), NotificationService(appContext, SdkVersionConfig))
                .also { notificationRepository = it }
        }
    }

    protected fun getCalendarRepository(context: Context): CalendarEventRepository {
        return calendarRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            CalendarEventRepository(CalendarEventStorage(appContext), CalendarEventService(appContext, SdkVersionConfig))
                .also { calendarRepository = it }
        }
    }

    /** The service calls shared by the feature view models (AppRepository). */
    protected fun getRepository(context: Context): AppRepository =
        AppRepository(ApiService(context.applicationContext, SdkVersionConfig), getPaymentApi(context))

    /**
     * The PaymentsApi stored here is shared by getPaymentRepository, createRepository and each
     * AppRepository that getRepository builds.
     */
    protected fun getPaymentApi(context: Context): PaymentsApi {
        return paymentApi ?: synchronized(this) {
            PaymentsApi(context.applicationContext).also { paymentApi = it }
        }
    }

    /** The pay service's calls (products, payment methods, checkout): the same as [getPaymentApi]. */
    protected fun getPaymentRepository(context: Context): PaymentsApi = getPaymentApi(context)

    /** The member's credit packages and what was spent of them (the pay service). */
    protected fun createRepository(context: Context): PaymentsApi = getPaymentApi(context)

    /** The signed-in member's profile, whose name and e-mail the checkout carries. */
    protected fun getCheckoutService(context: Context): UserRepository2 = getSessionProvider(context)

    protected fun getWorkoutRepository(context: Context): WorkoutRepository {
        return workoutRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            WorkoutRepository(WorkoutStorage(appContext), WorkoutService(appContext, SdkVersionConfig))
                .also { workoutRepository = it }
        }
    }

    protected fun getMeetRepository(context: Context): MeetRepository {
        return meetRepository ?: synchronized(this) {
            // MeetRepository takes the application context and the SDK version settings itself,
            // with no separate storage or service.
            MeetRepository(context.applicationContext, SdkVersionConfig).also { meetRepository = it }
        }
    }

    protected fun getMeasuresRepository(context: Context): MeasuresRepository {
        return measuresRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            MeasuresRepository(MeasuresStorage(appContext), MeasuresService(appContext, SdkVersionConfig))
                .also { measuresRepository = it }
        }
    }

    /**
     * Only the references are dropped; a getter called after this builds and stores a new
     * instance.
     */
    override fun onCleared() {
        super.onCleared()
        facilityRepository = null
        calendarFilterRepository = null
        userRepository = null
        notificationRepository = null
        calendarRepository = null
        paymentApi = null
        workoutRepository = null
        meetRepository = null
        measuresRepository = null
    }
}
