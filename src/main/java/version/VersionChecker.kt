package version

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network.HttpClientProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * Asks the backend which version of the app is current (GET v2/enduser/Application/AppVersion on
 * the service address). The splash compares the answer's versionCode with its own and opens the
 * update screen when the backend's is newer; when the backend can't be asked the answer is empty
 * and the start goes on.
 */
object VersionChecker {

    /** The current version as the backend tells it. */
    class VersionConfig(val versionCode: Int, val title: String?, val message: String?)

    /** One answer, handed out once to whoever handles it; peekContent reads it without handling. */
    class Event<out T>(private val content: T) {
        var hasBeenHandled = false
            private set

        fun getContentIfNotHandled(): T? =
            if (hasBeenHandled) null else content.also { hasBeenHandled = true }

        fun peekContent(): T = content
    }

    private val executor = Executors.newSingleThreadExecutor()
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun checkVersion(packageName: String): LiveData<Event<VersionConfig?>> {
        val result = MutableLiveData<Event<VersionConfig?>>()
        executor.execute {
            result.postValue(Event(fetch(packageName)))
        }
        return result
    }

    private fun fetch(packageName: String): VersionConfig? = try {
        val url = ApiConfiguration.address.toHttpUrlOrNull()
            ?.newBuilder()
            ?.addPathSegments("v2/enduser/Application/AppVersion")
            ?.addQueryParameter("packageName", packageName)
            ?.build()
        url?.let {
            HttpClientProvider.getClient().newCall(Request.Builder().url(it).build()).execute().use { response ->
                val body = response.body?.string()
                if (response.isSuccessful && body != null) adapter.fromJson(body) else null
            }
        }
    } catch (e: Exception) {
        null
    }

    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(VersionConfig::class.java)
}
