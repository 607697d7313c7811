/*
 * Builds the address of the real-time messaging endpoint from a string resource, a
 * MessengerService and a fixed channel name.
 */
package messenger.realtime

import android.content.Context
import app.network.api.addScheme
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import messengerapi.MessengerService

data class RealTimeConfig(
    private val url: String,
    val service: MessengerService,
    private val channel: String
) {

    fun buildUrl(): String {
        // url is a format string: its first placeholder gets the channel and its second the access
        // token, which is read from the service on each call.
        return String.format(url, channel, service.getAccessToken())
    }

    companion object {
        fun create(context: Context): RealTimeConfig {
            val url = addScheme(context.getString(R.string.messenger_realtime_service_address))
            val service = MessengerService(
                context,
                SdkVersionConfig.instance
            )
            return RealTimeConfig(
                url = url,
                service = service,
                channel = "Coach"
            )
        }
    }
}
