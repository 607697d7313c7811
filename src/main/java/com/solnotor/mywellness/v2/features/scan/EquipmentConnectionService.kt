/*
 * Keeps a foreground notification up while equipment is connected through the shared
 * TGEquipmentConnectionsManager singleton. Callers use sendConnect or sendDisconnect, which start
 * the service as a foreground service from Android O on. onStartCommand first posts a generic
 * notification. ACTION_CONNECT then registers this service as a listener and replaces that
 * notification with one naming the connected equipment. ACTION_DISCONNECT, or any intent without
 * an action, disconnects, removes the notification and stops the service; the notification's own
 * button sends ACTION_DISCONNECT back here.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import com.solnotor.sdk.btlescanner.model.ScanError

class EquipmentConnectionService : Service(), TGEquipmentConnectionsManager.ConnectionListener {

    private val connectionsManager: TGEquipmentConnectionsManager = TGEquipmentConnectionsManager.getInstance()
    /**
     * Only from O on, matching showForegroundNotification, which calls startForeground only there;
     * passing true also removes the notification.
     */
    private fun stopForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
    }

    private fun showForegroundNotification(equipmentName: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannelId = "FitnessMachineServices"

                // Creating a channel whose id already exists does not change its importance,
                // lights or vibration, so repeating this on every call keeps the first settings.
                val channel = NotificationChannel(notificationChannelId, "Fitness Machine Services", NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setShowBadge(false)
                notificationManager.createNotificationChannel(channel)

                // With a name, e.g. from connectDevice, the title names the machine. Otherwise, as
                // on every onStartCommand, generic service texts are used.
                val (title, message) = if (!equipmentName.isNullOrBlank()) {
                    val title = getString(R.string.qrcode_equipment_connected, equipmentName)
                    val message = getString(R.string.qrcode_equipment_instructions)
                    title to message
                } else {
                    val title = getString(R.string.btle_login_service_title)
                    val message = getString(R.string.btle_login_service_message)
                    title to message
                }

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent; Android S and
                // later require an explicit mutability flag, hence FLAG_IMMUTABLE there.
                val pendingIntent: PendingIntent = PendingIntent.getService(
                    this,
                    0,
                    Intent(this, EquipmentConnectionService::class.java).setAction(ACTION_DISCONNECT),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                val action: Notification.Action = Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.ic_bluetooth_disabled_black_24dp),
                    getString(R.string.third_parties_disconnect_account),
                    pendingIntent
                ).build()

                val notification =
                    Notification.Builder(this, notificationChannelId).setSmallIcon(Icon.createWithResource(this, R.drawable.ic_equipment_connected))
                        .addAction(action)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                        .setAutoCancel(true).build()
                // Reusing the same fixed id makes each later call replace the existing
                // notification rather than add one.
                startForeground(1032237789, notification)
            } catch (e: RemoteException) {
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started with startForegroundService must call startForeground promptly, so a
        // notification is posted before the action is handled, even for a disconnect.
        showForegroundNotification(null)
        if (intent != null) {
            val action = intent.action
            if (!action.isNullOrEmpty()) {
                when (action) {
                    ACTION_CONNECT -> {
                        connectDevice()
                    }
                    ACTION_DISCONNECT -> {
                        disconnectDevice()
                    }
                }
            } else {
                // An intent with a null or empty action is treated as a disconnect.
                disconnectDevice()
            }
        }

        // The system may restart the service with a null intent, which then only reposts the
        // generic notification.
        return START_STICKY
    }

    fun connectDevice() {
        connectionsManager.registerListener(this)
        // The manager's connected equipment may be null, which leaves the generic texts in place.
        showForegroundNotification(connectionsManager.connectedEquipment?.name)
    }

    fun disconnectDevice() {
        // Disconnecting, unregistering and leaving the foreground happen before stopSelf, so
        // nothing is left registered once the service stops.
        connectionsManager.disconnect()
        connectionsManager.unregisterListener(this)
        stopForegroundIfNeeded()
        stopSelf()
    }

    override fun onDeviceDisconnected(device: BluetoothDevice?) {
    }

    override fun onScanError(error: ScanError?) {
    }

    override fun onDeviceConnected(device: BluetoothDevice?, name: String?, code: Int, connected: Boolean) {
    }

    companion object {
        private const val ACTION_CONNECT = "com.solnotor.mywellness.equipment.ACTION_CONNECT"
        const val ACTION_DISCONNECT = "com.solnotor.mywellness.equipment.ACTION_DISCONNECT"

        /**
         * From O on, a background start needs startForegroundService, which obliges onStartCommand
         * to post its notification.
         */
        private fun dispatchIntent(context: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun sendConnect(context: Context) {
            dispatchIntent(
                context,
                Intent(context, EquipmentConnectionService::class.java)
                    .setAction(ACTION_CONNECT)
            )
        }

        /**
         * This also starts the service when it is not running, so it briefly shows the
         * notification and then stops.
         */
        fun sendDisconnect(context: Context) {
            dispatchIntent(
                context,
                Intent(context, EquipmentConnectionService::class.java)
                    .setAction(ACTION_DISCONNECT)
            )
        }
    }
}
