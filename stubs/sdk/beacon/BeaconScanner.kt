// Stand-in for the Bluetooth LE scanner SDK's beacon provider (btlescanner): what the equipment
// scanner hands every advertisement to, and that picks the equipment to report.
package beacon

typealias Beacon = scanner.Beacon

interface BeaconScanner<B> {
    /** Each advertisement the scan hears. */
    fun onBeacon(beacon: B)
    fun setCallback(callback: Callback<B>)
    fun start()
    fun stop()

    interface Callback<B> {
        fun onBeaconFound(beacon: B)
    }
}
