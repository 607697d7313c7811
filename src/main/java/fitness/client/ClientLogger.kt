/*
 * Writes the fitness machine client's messages to the Android debug log under one fixed tag.
 */
package fitness.client

import android.util.Log
import btle.CharacteristicData
import btle.GattService
import java.util.UUID

/** The fitness machine client's log. */
class ClientLogger {
    /**
     * Every helper below goes through here, so all entries share TAG.
     */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /**
     * The service UUIDs are joined with ", ".
     */
    fun logServices(services: List<GattService>) = log("Services: " + services.joinToString { it.uuid.toString() })

    fun logNotification(uuid: UUID, value: CharacteristicData) = log("Notification $uuid: $value")

    fun logSubscription(notify: Boolean, uuid: UUID) = log("Subscribe $uuid (notify $notify)")

    private companion object {
        // A single tag, so the client's entries can be filtered together.
        const val TAG = "FitnessMachineClient"
    }
}
