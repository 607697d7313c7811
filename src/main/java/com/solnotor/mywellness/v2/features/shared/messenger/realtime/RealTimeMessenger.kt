/*
 * A single shared SignalR chat client that merges outgoing and incoming chat activity into one
 * LiveData stream of RealTimeEvent. A lifecycle owner drives the connection: onStart opens the hub
 * or keeps the existing one, and onStop schedules a teardown a minute later, so short trips to the
 * background do not reconnect. Sends run on background threads (IO coroutines or the network
 * executor). Each send first posts its local event and calls the hub only when the hub reports
 * CONNECTED; otherwise the message is marked Failed. A main-thread poll every 500 ms compares the
 * hub state with a cached flag and emits ConnectionState when it changes. Teardown clears both the
 * hub and the shared instance, and the next startConnection registers itself again.
 */
package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.solnotor.mywellness.v2.utils.ProgressRequestBody
import resource.ApiError
import resource.ApiSuccess
import common.AppExecutors
import ui.extensions2.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messenger.realtime.RealTimeConfig
import messenger.realtime.RealTimeEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URI
import java.util.UUID

/**
 * The constructor is private, so instances come from create, which stores the new one as the
 * shared instance.
 */
class RealTimeMessenger private constructor(private val config: RealTimeConfig) {

    companion object {
        private const val TAG = "RealTimeMessenger"
        private const val TYPING_CHECK_DELAY = 500L
        /**
         * 60 * 1000 ms, which is one minute.
         */
        private const val STOP_CONNECTION_DELAY = 60 * 1000L

        /**
         * Volatile, so current() on any thread sees the latest instance written by setCurrent or
         * stopHubConnection.
         */
        @Volatile
        private var instance: RealTimeMessenger? = null

        fun current(): RealTimeMessenger? {
            return instance
        }

        /**
         * When an instance already exists it is returned and the given config is ignored.
         */
        fun create(config: RealTimeConfig): RealTimeMessenger {
            return current() ?: synchronized(this) {
                RealTimeMessenger(config).apply {
                    setCurrent(this)
                }
            }
        }

        fun setCurrent(messenger: RealTimeMessenger?) {
            instance = messenger
        }
    }

    /**
     * Last connection state reported to observers. It is written only by handler runnables on the
     * main thread, and comparing against it means ConnectionState is posted only on a change.
     */
    private var isConnected: Boolean = false
    /**
     * Null before initHubConnection runs, after a failed start and after stopHubConnection;
     * startConnection uses null to decide whether to build a new hub.
     */
    private var hubConnection: HubConnection? = null
    private var owner: LifecycleOwner? = null
    /**
     * Fed with postValue because most writers are background threads. LiveData delivers only the
     * last of several values posted before the main thread runs.
     */
    private val events = MutableLiveData<RealTimeEvent>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as fields so removeCallbacks can cancel exactly these pending runnables.
     */
    private val stopConnectionRunnable = Runnable { stopConnectionNow() }
    private val checkConnectionRunnable = Runnable { checkConnectionsState() }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            startConnection()
        }

        override fun onStop(owner: LifecycleOwner) {
            stopConnection()
        }

        // Detaches from the owner that is being destroyed, so it no longer drives the connection.
        override fun onDestroy(owner: LifecycleOwner) {
            removeLifecycleObserver()
        }
    }

    fun getEvents(): LiveData<RealTimeEvent> {
        return events
    }

    /**
     * StringUtils.splitText fills texts, and each trimmed piece is sent as its own message in
     * order. A missing user id becomes an empty string.
     */
    fun sendMessage(text: String, conversationId: String) {
        CoroutineScope(Dispatchers.IO).launch {

            val texts = mutableListOf<String>()
            StringUtils.splitText(text, text, texts)

            val currentUserId = config.service.currentUserId() ?: ""
            texts.forEach {
                dispatchNewMessage(RealTimeEvent.createMessage(text = it.trim(), conversationId = conversationId, userId = currentUserId))
            }
        }
    }

    fun stopTyping(conversationId: String) {
        AppExecutors.Instance.networkIO().execute { sendUserStopTyping(conversationId) }
    }

    fun startTyping(conversationId: String) {
        AppExecutors.Instance.networkIO().execute { sendUserStartTyping(conversationId) }
    }

    fun sendImage(text: String, imagePath: String, conversationId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUserId = config.service.currentUserId() ?: ""

            // imagePath must be a URI string with the file scheme; java.io.File(URI) throws
            // IllegalArgumentException for anything else.
            val file = File(URI.create(imagePath))

            log("FASE 1: creo il messaggio locale da visualizzare sulla ui")
            // The length is truncated to Int, which changes the value for files larger than
            // Int.MAX_VALUE bytes.
            val size = file.length().toInt()
            val attachement = RealTimeMessage.Attachment("image", imagePath, size)

            // Width and height are set only when getImageSize returns a pair.
            StringUtils.getImageSize(file)?.let { dimensions ->
                attachement.width = dimensions.first.toInt()
                attachement.height = dimensions.second.toInt()
            }

            val message = RealTimeEvent.createMessageWithAttachment(text = text, attachment = attachement, conversationId = conversationId, userId = currentUserId)

            // Posted before the upload so the UI shows the pending image at once. The same object
            // is mutated and reposted with progress, the URL and the final state.
            events.postValue(message)

            log("FASE 2: richiamo il servizio per ottenere l'url tmp per il caricamento dell'immagine")
            when (val result = config.service.getUploadUrl(conversationId = conversationId, fileName = file.name)) {
                is ApiSuccess -> {
                    result.data?.let { uris ->
                        if (uris.isNotEmpty()) {

                            log("FASE 3: eseguo l'upload dell'immagine sull'url fornito dal servizio")
                            // Only the first URL returned by the service is used, and it replaces
                            // the local path in the attachment.
                            val uri = uris[0]
                            message.message.attachments?.firstOrNull()?.url = uri

                            val body = ProgressRequestBody(file.asRequestBody("image/jpg".toMediaType()), object : ProgressRequestBody.ProgressListener {
                                override fun onProgress(bytesWritten: Long, contentLength: Long) {
                                    // Worked in Long before the cast, so for example 512 bytes out
                                    // of 2048 gives 100 * 512 / 2048 = 25.
                                    val progress = (100 * bytesWritten / contentLength).toInt()
                                    log("contentLength $contentLength, bytesWritten $bytesWritten, progress $progress")
                                    message.message.attachments?.firstOrNull()?.progress = progress
                                    events.postValue(message)
                                }
                            }, false)

                            // Any result other than ApiError counts as a successful upload.
                            when (config.service.uploadImage(url = uri, body = body)) {
                                is ApiError -> failSend(message)
                                else -> {
                                    log("FASE 4: invio il messaggio tramite signalR")
                                    dispatchNewMessage(message)
                                }
                            }

                        } else {
                            failSend(message)
                        }
                    } ?: failSend(message)
                }

                else -> {
                    failSend(message)
                }
            }
        }
    }

    /**
     * Setta il current lifecycle owner.
     * Serve per inizializzare la connessione in quel momento.
     */
    fun setOwner(newOwner: LifecycleOwner) {
        // Detaches from the previous owner first, so only the newest owner's start and stop events
        // drive the connection.
        removeLifecycleObserver()
        newOwner.lifecycle.addObserver(lifecycleObserver)
        owner = newOwner
    }

    fun startConnection() {
        log("startConnection")

        // Se la connessione è già avviata, rimuovo la notifica di "stopConnection"
        if (hubConnection != null) {
            log("startConnection => connections is still up, remove stopConnectionRunnable")
            handler.removeCallbacks(stopConnectionRunnable)
            return
        }
        log("startConnection => connections is null, create a new hubConnection")
        // Registers again as current after a previous teardown cleared it.
        synchronized(RealTimeMessenger) {
            // stopHubConnection nulls the shared instance, so a restarted messenger puts itself
            // back as current.
            if (instance == null) setCurrent(this)
        }

        // Inizio la connessione al signalR hub
        handler.removeCallbacks(stopConnectionRunnable)
        handler.removeCallbacks(checkConnectionRunnable)
        // Restarts the state poll, and the network thread builds and connects the hub.
        handler.postDelayed(checkConnectionRunnable, TYPING_CHECK_DELAY)
        AppExecutors.Instance.networkIO().execute { initHubConnection() }
    }

    fun stopConnection() {
        log("stopConnection")
        // The connection is not closed at once: a startConnection within the minute cancels this
        // runnable and reuses the hub.
        handler.postDelayed(stopConnectionRunnable, STOP_CONNECTION_DELAY)
    }

    fun markAsRead(conversationId: String) {
        AppExecutors.Instance.networkIO().execute { markMessageAsRead(conversationId) }
    }

    fun isHubConnectionUp(): Boolean {
        // Returns false when no hub exists.
        return HubConnectionState.CONNECTED == hubConnection?.connectionState
    }

    //region private

    private fun failSend(event: RealTimeEvent.Message) {
        // Mutates the posted object itself, so observers holding it see the Failed state.
        event.message.state = RealTimeMessage.State.Failed
        events.postValue(event)
    }

    private fun removeLifecycleObserver() {
        owner?.lifecycle?.removeObserver(lifecycleObserver)
    }

    private fun dispatchNewMessage(newMessageEvent: RealTimeEvent.Message) {
        log("Send: newMessage $newMessageEvent")

        // Pubblico la notifica sulla UI
        events.postValue(newMessageEvent)

        try {

            if (isHubConnectionUp()) {
                val message = newMessageEvent.message
                message.state = RealTimeMessage.State.Sent

                // Invio il messaggio sul SignalR
                hubConnection?.send("SendMessageWithAttachments", message.authorId, UUID.fromString(message.conversationId), message.text, message.attachments)

            } else {
                failSend(newMessageEvent)
            }

        } catch (e: Exception) {
            logError("Error sending message with RealTimeMessenger", e)
            failSend(newMessageEvent)
        }
    }

    /**
     * Runs on the main thread when the teardown delay ends. It stops the poll, reports a
     * disconnect and closes the hub off the main thread.
     */
    private fun stopConnectionNow() {
        log("stopConnectionNow")
        handler.removeCallbacks(checkConnectionRunnable)
        isConnected = false
        events.postValue(RealTimeEvent.ConnectionState(isConnected))

        AppExecutors.Instance.networkIO().execute { stopHubConnection() }
    }

    private fun checkConnectionsState() {
        // Check di connessione al SignalR
        val connected = HubConnectionState.CONNECTED == hubConnection?.connectionState
        if (isConnected != connected) {
            log("checkConnectionsState: CONNECTED $connected")
            isConnected = connected
            events.postValue(RealTimeEvent.ConnectionState(isConnected))
        }

        // The poll re-arms itself every 500 ms until startConnection or stopConnectionNow removes
        // it.
        handler.postDelayed(checkConnectionRunnable, TYPING_CHECK_DELAY)
    }

    //region signalR

    /**
     * Avvia la connessione SignalR e si registra ai vari eventi.
     */
    private fun initHubConnection() {
        val urlString: String = config.buildUrl()
        log("URL: $urlString")

        val hubConnection = HubConnectionBuilder
                .create(urlString)
                .shouldSkipNegotiate(true)
                .build()
        this.hubConnection = hubConnection

        // Handlers are registered before start so no message that arrives right after connecting
        // is missed.
        hubConnection.on("NewMessage", { onNewMessage(it) }, RealTimeMessage::class.java)
        hubConnection.on("StartTyping", { onStartTyping(it) }, RealTimeEvent.UserStartTyping::class.java)
        hubConnection.on("StopTyping", { onStopTyping(it) }, RealTimeEvent.UserStopTyping::class.java)
        hubConnection.on("MarkAsRead", { onMarkAsRead(it) }, Any::class.java)

        try {
            // Blocks this network thread until the hub connects or fails; a failure is logged
            // and the connection cleared, so the next start tries again.
            hubConnection?.start()?.blockingAwait()
        } catch (e: Exception) {
            logError("Error start RealTimeMessenger", e)
            // Clears the field only if it still holds this connection, so a newer hub set
            // meanwhile is kept.
            if (this.hubConnection === hubConnection) this.hubConnection = null
        }
    }

    private fun logError(message: String, e: Exception) {
        Log.e(TAG, message, e)
    }

    private fun log(message: String) {
        Log.d(TAG, message)
    }

    private fun onNewMessage(message: RealTimeMessage) {
        message.state = RealTimeMessage.State.Received
        log("Received: newMessage $message")
        events.postValue(RealTimeEvent.Message(message))
    }

    private fun onStartTyping(userStartTyping: RealTimeEvent.UserStartTyping) {
        log("Received: startTyping $userStartTyping")

        val currentUserId = config.service.currentUserId()

        // Typing notices from the current user are not forwarded to observers.
        if (userStartTyping.getAuthorId() != currentUserId) {
            events.postValue(userStartTyping)
        }
    }

    private fun onStopTyping(userStopTyping: RealTimeEvent.UserStopTyping) {
        log("Received: stopTyping $userStopTyping")

        val currentUserId = config.service.currentUserId()
        if (userStopTyping.getAuthorId() != currentUserId) {
            events.postValue(userStopTyping)
        }
    }

    /**
     * Read receipts are only logged and produce no event.
     */
    private fun onMarkAsRead(obj: Any) {
        log("Received: markAsRead $obj")
    }

    private fun stopHubConnection() {
        try {
            // stop() is attempted only while connected, but the hub and the shared instance are
            // cleared in every case.
            if (isHubConnectionUp()) {
                hubConnection?.stop()
            }
        } catch (e: Exception) {
            logError("Error stopping the RealTimeMessenger", e)
        }

        hubConnection = null
        // After this, current() returns null until startConnection or create sets an instance
        // again.
        instance = null
    }

    /**
     * Invio la notifica all'altro utente che sto iniziando a scrivere....
     */
    private fun sendUserStartTyping(conversationId: String) {
        log("Send: userStartTyping $conversationId")
        try {
            // When the hub is not connected the typing notice is dropped silently, unlike chat
            // messages, which are marked Failed.
            if (isHubConnectionUp()) {
                hubConnection?.send("StartTyping", UUID.fromString(conversationId))
            }
        } catch (e: Exception) {
            logError("Error sending userStartTyping with RealTimeMessenger", e)
        }
    }

    /**
     * Invio la notifica all'altro utente che ho smesso di scrivere....
     */
    private fun sendUserStopTyping(conversationId: String) {
        log("Send: userStopTyping $conversationId")
        try {
            if (isHubConnectionUp()) {
                hubConnection?.send("StopTyping", UUID.fromString(conversationId))
            }
        } catch (e: Exception) {
            logError("Error sending userStopTyping with RealTimeMessenger", e)
        }
    }

    /**
     * Segna come letta la conversazione conversationId.
     */
    private fun markMessageAsRead(conversationId: String) {
        log("Send: markMessageAsRead $conversationId")

        try {
            // Same rule as the typing sends: a read mark is not sent while the hub is
            // disconnected, and it is not retried.
            if (isHubConnectionUp()) {
                hubConnection?.send("MarkAsRead", UUID.fromString(conversationId))
            }
        } catch (e: Exception) {
            logError("Error sending markMessageAsRead with RealTimeMessenger", e)
        }
    }

    //endregion
    //endregion
}
