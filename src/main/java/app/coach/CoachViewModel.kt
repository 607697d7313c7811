/*
 * Gives chat, coach, facility, event and action-plan screens one view model over three
 * repositories. Each repository is built on first use and cached until the view model is cleared.
 * Most methods pass a repository's LiveData straight through; getCoachConversations and getCoaches
 * chain two sources in a MediatorLiveData. startRealTimeMessenger must run before the send, typing
 * and read methods do anything, because they all act on the shared RealTimeMessenger.current().
 * Incoming real-time events are stored and then published through the three status LiveData
 * fields.
 */
package app.coach

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.facility2.FacilityService
import app.sync.UserRepository
import preferences.AppPreferences
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeMessage
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeMessenger
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import messenger.Conversation2
import messenger.LocalMessagePage
import messenger.LocalUser
import model.FacilityStaff
import facility.FacilityRepository
import entities.Coach
import app.actionplan.ActionPlanDayCount as Event
import messenger.MessengerRepository
import messengerapi.MessengerService
import messenger.realtime.RealTimeConfig
import messenger.realtime.RealTimeEvent
import api.ApiClient
import analytics.AnalyticsTracker
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import java.util.Date

class CoachViewModel: ViewModel() {

    /**
     * Null until the matching getter first runs, and reset to null in onCleared.
     */
    private var facilityRepository: FacilityRepository? = null
    private var trainingRepository: UserRepository? = null
    private var messengerRepository: MessengerRepository? = null


    /**
     * Reset to null when the messenger starts; set when an incoming message has been stored, when
     * the connection state changes, and on typing start or stop.
     */
    private val latestMessage: MutableLiveData<Message> = MutableLiveData()
    private val readStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val typingStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns the cached repository or builds one under a lock on this view model and caches it.
     * It is built from the application context, so the cached object does not keep a reference to
     * the caller's activity.
     */
    private fun getTrainingRepository(context: Context): UserRepository {
        return trainingRepository ?: synchronized(this) {
            val ctx = context.applicationContext
            val appPreferences = AppPreferences.getInstance(ctx)
            val userStorage = UserStorage(ctx)
            val apiClient = ApiClient(ctx, SdkVersionConfig)
            return@synchronized UserRepository(ctx, appPreferences, userStorage, apiClient).also {
                trainingRepository = it
            }
        }
    }

    /**
     * Follows the same lazy, lock-guarded caching as getTrainingRepository.
     */
    private fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository ?: synchronized(this) {
            val ctx = context.applicationContext
            val service = FacilityService(
                ctx, SdkVersionConfig)
            val facilityStorage = FacilityStorage(ctx)
            return@synchronized FacilityRepository(service, facilityStorage).also {
                facilityRepository = it
            }
        }
    }

    /**
     * MessengerStorage takes no context; only the service gets the application context.
     */
    private fun getMessengerRepository(context: Context): MessengerRepository{
        return messengerRepository ?: synchronized(this) {
            val  dataStorage = MessengerStorage()
            val  service =  MessengerService(
                context.applicationContext, SdkVersionConfig)
            return@synchronized MessengerRepository(dataStorage, service).also {
                messengerRepository = it
            }
        }
    }

//    Facilities
    fun getFacilityProfile(context: Context): LiveData<Resource<FacilityPublicProfile>> {
        return getFacilityRepository(context).getSelectedFacilityPublicProfile()
    }

/////////////// Messages/Conversation

    fun getCoachConversations(context: Context, userCoach: Coach): LiveData<Resource<List<Conversation2>>> {

        // Starts as loading, then resolves in two steps: the user profile first, then the
        // conversations fetched with the user's first and last name.
        return MediatorLiveData<Resource<List<Conversation2>>>().apply {
            value = Resource.loading()

            val profileSource = getTrainingRepository(context).getUserProfile()
            addSource(profileSource, object: ResultCallback<UserProfile>(){
                override fun onSuccess(data: UserProfile) {
                    // Detaching the profile source means later profile emissions do not start a
                    // second conversation fetch.
                    removeSource(profileSource)

                    val name = data.getFirstName()
                    val surname = data.getLastName()
                    val source = getMessengerRepository(context)
                        .fetchConversations("Coach", userCoach.facilityId, name, surname, listOf(userCoach.userId))
                   // Every emission of the conversation fetch, including loading and error states,
                   // is forwarded unchanged.
                   addSource(source){
                       postValue(it)
                   }
                }

                // A profile failure ends the chain with a fixed message; the repository's own
                // message is not passed on.
                override fun onError(result: UserProfile?, message: String) {
                   postValue(Resource.error("Unable to get the user profile", null))
                }
            })
        }
    }

    fun getCoachConversation(context: Context, id: String, conversationId: String) :LiveData<Resource<LocalUser>>{
        return getMessengerRepository(context).loadConversation(id, conversationId, "Coach")
    }

    fun getConversation(context: Context, conversationId: String, forceFetch: Boolean = false): LiveData<Resource<Conversation2>>{
        return getMessengerRepository(context).getConversation(conversationId, "Coach", forceFetch)
    }

    fun getConversations(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<Conversation2>>> {
        // The topic filter applies only outside chain mode
        val mTopicId = if(AnalyticsTracker.isTopicEnabled() && !AnalyticsTracker.isChainEnabled()) AnalyticsTracker.topicId else null
        // With both flags enabled, the topic id is null and the chain id is set; with only the
        // topic enabled, the topic id is set and the chain id is null.
        val mChainId =if(AnalyticsTracker.isChainEnabled()) AnalyticsTracker.chainId else null
        return getMessengerRepository(context).loadConversations("Coach", mTopicId, mChainId, forceFetch)
    }

    fun getMessagesBetween(context: Context, conversationId: String, afterDate: Date?, beforeDate: Date?, from: Int, to: Int): LiveData<Resource<LocalMessagePage>>{
        return getMessengerRepository(context).getMessage(conversationId, afterDate, beforeDate, from, to)
    }

    fun getMessages(context: Context, conversationId: String, from: Int, to: Int): LiveData<Resource<LocalMessagePage>>{
        return getMessengerRepository(context).getMessage(conversationId, from, to)
    }

//    Users

    fun getUserProfile(context: Context, forceFetch: Boolean = false): LiveData<Resource<UserProfile>>{
        return getTrainingRepository(context).getUserProfile(forceFetch)
    }

    /**
     * Coaches are loaded first. In chain mode a second facility source then filters them, so the
     * result stays loading until both sources have answered.
     */
    fun getCoaches(context: Context, forceFetch: Boolean = false): LiveData<Resource<List<Coach>>>{
        val topicId = if(AnalyticsTracker.isTopicEnabled() && !AnalyticsTracker.isChainEnabled()) AnalyticsTracker.topicId else null
        return MediatorLiveData<Resource<List<Coach>>>().apply {
            value = Resource.loading()
            addSource(getTrainingRepository(context).getCoaches(forceFetch, topicId)
                , object : ResultCallback<List<Coach>>(){
                    override fun onSuccess(data: List<Coach>) {
                        // In chain mode the unfiltered list is never emitted.
                        if(AnalyticsTracker.isChainEnabled()) {
                            val chainId = AnalyticsTracker.chainId
                            // In chain mode only coaches of the chain's facilities are kept
                            addSource(getFacilityRepository(context).getGeoFacilitiesByChain(chainId),
                                object : ResultCallback<List<Facility2>>(){
                                    override fun onSuccess(facilities: List<Facility2>) {
                                        val filteredCoaches = ArrayList<Coach>()
                                        for(coach in data){
                                            // A coach is kept when its facilityId matches the id
                                            // of any chain facility. For example, coaches at
                                            // facilities A, B and C with chain facilities A and C
                                            // give the coaches at A and C.
                                            if(facilities.firstOrNull { coach.facilityId == it.getId() } != null){
                                                filteredCoaches.add(coach)
                                            }
                                        }
                                        value = Resource.success(filteredCoaches)
                                    }
                                    override fun onError(result: List<Facility2>?, message: String) {
                                        value = Resource.error(message, null)
                                    }
                                })
                            // Leaves onSuccess so that only the facility callback sets the final
                            // value. The facility source stays attached, so each new facility
                            // emission filters the same coach list again.
                            return
                        }else {
                            value = Resource.success(data)
                        }

                    }

                    override fun onError(result: List<Coach>?, message: String) {
                        value = Resource.error(message, null)
                    }
                })
        }
    }

    fun getStaffDetails(context: Context, staffId: String, forceFetch: Boolean = false): LiveData<Resource<FacilityStaff>>{
        return getFacilityRepository(context).getStaff(staffId, forceFetch)
    }

    fun getStaff(context: Context, staffId: String, forceFetch: Boolean): LiveData<Resource<Coach>>{
        return getTrainingRepository(context).getUser(staffId, forceFetch)
    }

//    Events

    fun getEvents(context: Context, eventViewPastEventsInDays: Int, eventViewFutureEventsInDays: Int): LiveData<Resource<List<Event>>>{
        return getTrainingRepository(context).getActionPlanDay(eventViewPastEventsInDays, eventViewFutureEventsInDays)
    }

//    Training Plans

    fun getActionPlans(context: Context, date: Date, forceFetch: Boolean): LiveData<Resource<List<UserActionPlan>>>{
        return getTrainingRepository(context).getUserActionPlans(date, forceFetch)
    }

    fun getActionPlan(context: Context, id: String, date: Date, timesDone: Int): LiveData<Resource<UserActionPlan>>{
        return getTrainingRepository(context).markActionPlanHasDone(id, date, timesDone)
    }


    /**
     * An empty conversationId accepts real-time messages from every conversation.
     */
    fun startRealTimeMessenger(activity: AppCompatActivity, conversationId: String = ""){
        Log.d("CoachViewModel", "initRealTimeMessenger")

        // These use setValue, so this method has to be called on the main thread. The reset stops
        // observers from seeing the message or status left over from an earlier session.
        latestMessage.value = null
        readStatus.value = null
        typingStatus.value = null

        // The messenger is set up in the background, its events are observed on the main thread
        AppExecutors.backgroundThread().execute {
            initMessengerAsync(activity, conversationId, this)
        }
    }

    private fun initMessengerAsync(activity: AppCompatActivity, conversationId: String, viewModel: CoachViewModel){
        // A messenger is created only when none exists yet, so later calls reuse it and its
        // config.
        if(RealTimeMessenger.current() == null){
            RealTimeMessenger.create(RealTimeConfig.create(activity))
        }
        // LiveData observation has to start on the main thread, so connecting is posted back
        // there.
        AppExecutors.mainThread().execute {
            connectMessenger(activity, conversationId, viewModel)
        }
    }

    private fun connectMessenger(activity: AppCompatActivity, conversationId: String, viewModel: CoachViewModel){
        // Depends on initMessengerAsync having created the messenger before posting this call.
        val realTimeMessenger = RealTimeMessenger.current()!!
        realTimeMessenger.setOwner(activity)
        // Observing with the activity as lifecycle owner stops event delivery when that activity
        // is destroyed.
        realTimeMessenger.getEvents().observe(activity){
            when(it){
                is RealTimeEvent.Message -> {
                    val receivedMessage = it.message
                    // True when the message state differs from Received; the flag is passed on to
                    // toMessage.
                    val isReceived = RealTimeMessage.State.Received != receivedMessage.getState()

                    // A blank filter accepts messages from any conversation; otherwise only
                    // messages from the given conversation are stored.
                    if(conversationId.isBlank() || conversationId == receivedMessage.getConversationId()) {

                        val liveDataCoach = viewModel.getCoachConversation(
                            activity,
                            receivedMessage.getUserId(),
                            receivedMessage.getConversationId()
                        )


                        // Observed forever because no lifecycle owner is passed. The observer
                        // removes itself on its first success or error, so each message is handled
                        // once.
                        liveDataCoach.observeForever(object : ResultCallback<LocalUser>() {
                            override fun onSuccess(data: LocalUser) {
                                liveDataCoach.removeObserver(this)
                                // The message is stored with the loaded user, and only the stored
                                // result reaches latestMessage.
                                getMessengerRepository(activity).addMessage(
                                    receivedMessage.toMessage(isReceived, data)
                                ).observe(activity, object : ResultCallback<Message>() {
                                    override fun onSuccess(data: Message) {
                                        latestMessage.value = data
                                    }
                                })
                            }

                            override fun onError(result: LocalUser?, message: String) {
                                liveDataCoach.removeObserver(this)
                            }
                        })

                    }
                }

                is RealTimeEvent.ConnectionState -> {
                    // readStatus carries the connection flag.
                    readStatus.value = it.isConnected
                }

                is RealTimeEvent.UserStartTyping -> {
                    typingStatus.value = true
                }

                is RealTimeEvent.UserStopTyping -> {
                    typingStatus.value = false
                }

                else -> {
                    // Event types not handled above are logged and ignored.
                    Log.e("CoachViewModel", "RealTimeMessenger send a new RealTimeData object but the CoachViewModel can't manage. $it")
                }
            }
        }
    }



    fun leaveConversation(conversationId: String){
        // Every messenger method here uses the safe call on current(), so it does nothing when no
        // messenger has been created.
        RealTimeMessenger.current()?.stopConnection()
    }


    fun getReadStatus(): LiveData<Boolean>{
        return readStatus
    }

    fun getLatestMessage(): LiveData<Message>{
        return latestMessage
    }

    fun getTypingStatus(): LiveData<Boolean>{
        return typingStatus
    }

    fun sendMessage(message: String, conversationId: String){
        RealTimeMessenger.current()?.sendMessage(message, conversationId)
    }

    fun stopTyping(conversationId: String) {
        RealTimeMessenger.current()?.stopTyping(conversationId)
    }

    fun markAsRead(conversationId: String){
        RealTimeMessenger.current()?.markAsRead(conversationId)
    }

    fun sendImage(message: String, filePath: String, conversationId: String){
        Log.d("CoachViewModel", "sendImage message: $message, filePath: $filePath, conversationId: $conversationId")
        RealTimeMessenger.current()?.sendImage(message, filePath, conversationId)
    }

    fun sendTypingEvent(conversationId: String) {
        RealTimeMessenger.current()?.startTyping( conversationId)
    }

    override fun onCleared() {
        Log.d("CoachViewModel", "onCleared")
        // postValue is used for all three fields, so clearing them does not depend on the calling
        // thread.
        latestMessage.postValue(null)
        readStatus.postValue(null)
        typingStatus.postValue(null)
        // Dropping the repositories means the getters would build new ones if this instance were
        // used again.
        messengerRepository = null
        trainingRepository = null
        facilityRepository = null
    }

}
