/*
 * Lets code announce local changes by action name and lets registered classes receive them as
 * LiveData. registerForChanges adds a (class name, LiveData) entry under each requested action.
 * sendChanges looks up the entries for one action and posts a new event to each on the main
 * thread. The unregister methods remove entries by class name. Every access to the shared map is
 * done while holding its lock, so registering, sending and unregistering can come from different
 * threads.
 */
package app.localchanges

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LocalChangesManager {

    /** The manager itself, for callers that reach it as an instance. */
    val instance: LocalChangesManager get() = this

    /**
     * Maps an action to its entries, each keyed by Class.name. Instances of the same class share
     * that key, and registering twice adds a duplicate entry. Lists are emptied but never removed
     * from the map.
     */
    private val listeners = mutableMapOf<String, MutableList<Pair<String, MutableLiveData<LocalChangeEvent>>>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun registerForChanges( clazz: Class<*>, actions: List<String>) : LiveData<LocalChangeEvent> {

        if(actions.isEmpty()) {
            throw IllegalArgumentException("Actions cannot be empty")
        }

        Log.d("LocalChangesManager", "registerForChanges id ${clazz.simpleName} actions $actions")

        // One LiveData serves every action in this call. If two of those actions are sent before
        // it is observed, the observer sees only the later event.
        val ld = MutableLiveData<LocalChangeEvent>()
        synchronized(listeners) {
            for(action in actions) {
                var actionListener = listeners[action]
                if(actionListener == null) {
                    actionListener = mutableListOf()
                    listeners[action] = actionListener
                }
                actionListener.add(Pair(clazz.name,ld))
            }
        }
        return ld
    }

    fun registerForActionsArray(clazz: Class<*>, vararg actions:String) : LiveData<LocalChangeEvent> {
        return registerForChanges(clazz,actions.toList())
    }

    fun sendChanges(action: String, obj: Any? = null) {

        Log.d("LocalChangesManager", "sendChanges action $action")
        synchronized(listeners) {
            // One timestamp is read per send, so all listeners of that send get events with equal
            // timestamps.
            val timestamp = System.currentTimeMillis()
            listeners[action]?.forEach {
                val event = LocalChangeEvent(action,timestamp,obj)
                val target = it.second
                // The value is set through the main-thread Handler because LiveData.setValue must
                // run on the main thread. The lambda captures target and event, so it does not
                // read the map after the lock is released.
                mainHandler.post { target.value = event }
            }
        }
    }

    fun unregisterForChanges( clazz: Class<*> ) {
        Log.d("LocalChangesManager", "registerForChanges id ${clazz.simpleName}")
        synchronized(listeners) {
            // Removes this class's entries from every action, leaving other classes' entries in place.
            for (actionListener in listeners.values) {
                actionListener.removeAll { it.first == clazz.name }
            }
        }
    }

    fun unregisterForActions( clazz: Class<*>, actions: List<String>) {

        // Unlike registerForChanges, an empty list here is a silent no-op instead of an exception.
        if(actions.isEmpty() ) {
            return
        }

        Log.d("LocalChangesManager", "registerForChanges id ${clazz.simpleName} actions $actions")
        synchronized(listeners) {
            for(action in actions) {
                val actionListener = listeners[action]
                if(actionListener != null ) {
                    // Only the first entry for this class is removed per action. A class that
                    // registered the same action twice keeps one entry until unregisterForChanges
                    // is called.
                    val listener = actionListener.firstOrNull { it.first == clazz.name }
                    if (listener != null) {
                        actionListener.remove(listener)
                    }
                }
            }
        }
    }

    fun unregisterForActionsArray(clazz: Class<*>, vararg actions:String) {
        unregisterForActions(clazz,actions.toList())
    }



}
