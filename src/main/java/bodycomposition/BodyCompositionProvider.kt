/*
 * Collects beacons that advertise the body-composition service UUID and, after a 3-second window
 * opened by the first such beacon, reports the one with the highest RSSI to the registered
 * callback. Matches live in a concurrent map keyed by device address, shared by onBeacon and a
 * coroutine on the main dispatcher. stop cancels a pending window and empties the map, while start
 * only logs.
 */
package bodycomposition

import android.annotation.SuppressLint
import android.util.Log
import beacon.Beacon
import beacon.BeaconScanner
import bluetooth.BodyCompositionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class BodyCompositionProvider(private val logEnabled: Boolean) : BeaconScanner<Beacon> {

    /**
     * Keyed by device address, so each new advertisement from a device replaces its earlier entry
     * and only its latest RSSI is weighed.
     */
    private val beaconsFound = ConcurrentHashMap<String, Beacon>()
    private var callback: BeaconScanner.Callback<Beacon>? = null

    private var scanJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    @SuppressLint("MissingPermission")
    private fun hasBodyCompositionService(beacon: Beacon) =
        beacon.uuids?.find { it.uuid == BodyCompositionService.serviceUuid() } != null

    override fun onBeacon(beacon: Beacon) {
        if (hasBodyCompositionService(beacon)) {
            if (logEnabled) {
                Log.d("BodyC", "Beacon " + beacon.device.address + " hasBodyCompositionService")
            }
            val deviceAddress = beacon.device.address
            beaconsFound[deviceAddress] = beacon

            // Only one window runs at a time; beacons that arrive while scanJob is set are only
            // added to the map.
            if (scanJob == null) {
                // Wait for more beacons, then report the one with the strongest signal
                scanJob = scope.launch {
                    delay(3000)

                    // Entries are cleared after each pick, so only beacons from this window are
                    // weighed. A higher RSSI wins, so -50 beats -70.
                    val nearestBeacon = beaconsFound.values.maxByOrNull {
                        it.rssi
                    }
                    beaconsFound.clear()

                    if (nearestBeacon != null) {
                        if (logEnabled) {
                            Log.d(
                                "BodyC",
                                "Nearest Beacon ${nearestBeacon.device.address} with ${nearestBeacon.rssi}"
                            )
                        }
                        // With no callback set, the picked beacon is dropped, because the map has
                        // already been cleared.
                        callback?.onBeaconFound(nearestBeacon)
                        // Let the next beacon start a new job
                        scanJob = null
                    }
                }
            }
        }
    }

    override fun setCallback(callback: BeaconScanner.Callback<Beacon>) {
        this.callback = callback
    }

    override fun start() {
        if (logEnabled) {
            Log.d("BodyC", "start")
        }
    }

    override fun stop() {
        if (logEnabled) {
            Log.d("BodyC", "stop")
        }
        // Cancelling before the delay ends means nothing is reported for that window, and clearing
        // the map keeps old beacons out of the next one.
        scanJob?.cancel()
        scanJob = null
        beaconsFound.clear()
    }
}
