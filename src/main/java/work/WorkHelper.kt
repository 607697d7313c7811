package work

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.account.AccountStore
import fetch.BaseFetchTask
import java.util.concurrent.Executors

/**
 * Runs a screen's tasks off the main thread for the signed-in account and hands each result to
 * its callback on the main thread while the screen is resumed (results that arrive while it is
 * paused wait for onResume).
 */
class WorkHelper(context: Context) {

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<() -> Unit>()
    private var resumed = false

    fun <T> execute(task: BaseFetchTask<T>, callback: (WorkResult<T>) -> Unit) {
        val result = WorkResult<T>(task.javaClass.simpleName)
        result.onPosted = { posted -> mainHandler.post { deliver { callback(posted) } } }
        EXECUTOR.execute {
            val store = AccountStore(appContext)
            val account = store.getAccount()
            val userId = store.getUserId()
            if (account == null || userId == null) {
                result.postFailure(IllegalStateException("No signed-in account"))
            } else {
                try {
                    task.fetchData(account, userId, appContext, result)
                } catch (e: Exception) {
                    Log.w("MyWellnessApp", "${result.tag} failed", e)
                    result.postFailure(e)
                }
            }
        }
    }

    private fun deliver(block: () -> Unit) {
        if (resumed) block() else pending.add(block)
    }

    fun onPause() {
        resumed = false
    }

    fun onResume() {
        resumed = true
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { it() }
    }

    private companion object {
        val EXECUTOR = Executors.newCachedThreadPool()
    }
}
