package notification

import android.content.Context

object NotificationChannels {

    private const val DEFAULT_CHANNEL_ID = "default_channel"

    /** The id (and visible name) of the channel the app's notifications go to. */
    @JvmStatic
    fun getDefaultChannelId(context: Context): String = DEFAULT_CHANNEL_ID
}
