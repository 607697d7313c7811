/*
 * Keeps an AudioStoreClient running inside an Android service that holds a foreground notification
 * with a quit action. Static helpers start or stop the service from any Context; starting needs
 * both a resource flag and a preference, stopping only the flag. onStartCommand sends a "STOP"
 * intent to stopAudioStore and stopSelf, and every other intent to startAudioStore. The started
 * flag is shared state: start() runs only when it is false and permissions are granted, and stop()
 * runs only when it is true. A cancelled remote connection from the client makes the service stop
 * and then start the store again.
 */
package com.solnotor.mywellness.remoteaudiostore;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.O;
import static android.os.Build.VERSION_CODES.S;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import preferences.AppPreferences;

import com.solnotor.mywellness.mare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the client's RemoteConnectionListener so a cancelled connection reaches
 * onRemoteConnectionCancelled.
 */
public class BluetoothAudioStoreService extends Service implements AudioStoreClient.RemoteConnectionListener {

    private static final String TAG = "BTAudioStoreService";

    private AudioStoreClient audioStore;
    /**
     * True only after audioStore.start() returned true, which keeps start() and stop() from being
     * called twice.
     */
    private boolean started = false;

    private void startForegroundNotification() {
        // Starting from API 26 the service runs in the foreground with a notification
        if (SDK_INT >= O) {
            try {
                NotificationManager manager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                // IMPORTANCE_NONE keeps the channel silent; a repeated call with the same channel
                // id does not create a second channel.
                NotificationChannel notificationChannel = new NotificationChannel("BackgroundServices", "BackgroundServices", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);
                manager.createNotificationChannel(notificationChannel);

                // Define the intent to be implemented when user presses the action defined on the notification
                int intentFlags = 0;
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // added there.
                if (SDK_INT >= S) {
                    intentFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                } else {
                    intentFlags = PendingIntent.FLAG_CANCEL_CURRENT;
                }
                Intent intent = new Intent(this, BluetoothAudioStoreService.class);
                // Pressing the quit action sends this service an intent with action "STOP", which
                // onStartCommand turns into a stop.
                PendingIntent closePendingIntent = PendingIntent.getService(this, 1, intent.setAction("STOP"), intentFlags);
                // Also called from onStartCommand, so a service started with
                // startForegroundService reaches the foreground even when onCreate did not run for
                // that start.
                startForeground(-17671336, new Notification.Builder(this, "BackgroundServices")
                        .setSmallIcon(Icon.createWithResource(this, R.drawable.music))
                        .setContentTitle(getString(R.string.unity_music_text))
                        .setContentText(getString(R.string.unity_music_message))
                        .addAction(new Notification.Action.Builder(Icon.createWithResource(this, R.drawable.close),
                                getString(R.string.common_quit),
                                closePendingIntent
                        ).build())
                        .setAutoCancel(true)
                        .build());
            } catch (Exception e) {
                // Errors are only printed, so the service keeps running without a foreground
                // notification.
                e.printStackTrace();
            }
        }
    }

    public static String[] getRequiredPermissions() {
        return new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
        };
    }

    /**
     * Returns null rather than an empty array when every permission is granted, so callers must
     * check for null as hasPermissions does.
     */
    public static String[] getMissingPermissions(Context context) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.size() > 0) {
            // For example, with READ_EXTERNAL_STORAGE denied the result is a one-element array
            // holding that permission.
            return missingPermissions.toArray(new String[missingPermissions.size()]);
        }
        return null;
    }

    public static boolean isBluetoothMusicEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.bluetooth_music_unity_enabled);
    }

    private void startAudioStore() {
        Log.d(TAG, "[BluetoothAudioStoreService] start()");
        if (hasPermissions()) {
            if (!started) {
                // A failed start leaves started false, so the next start command or a cancelled
                // connection tries again.
                started = audioStore.start();
                Log.d(TAG, "[BluetoothAudioStoreService] started = " + started);
            } else {
                Log.d(TAG, "[BluetoothAudioStoreService] was already started");
            }
        } else {
            Log.d(TAG, "[BluetoothAudioStoreService] Permissions NOT Granted");
            // Without permissions the store is treated as not started, so a later stopAudioStore
            // will not call stop().
            started = false;
        }
    }

    public static void startBluetoothMusic(Context context) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "[BLUETOOTH MUSIC UNITY] startBluetoothMusic");
        }
        // Start the Bluetooth Audio Store Connection only if the feature is enabled in the configuration
        // and in the preferences
        AppPreferences appPreferences = new AppPreferences(context);
        // Both the build-time resource and the "unity_music_connect_enable" preference must be
        // true, or no intent is sent.
        if (BluetoothAudioStoreService.isBluetoothMusicEnabled(context) && appPreferences.getBoolean("unity_music_connect_enable")) {
            if (SDK_INT >= O) {
                // On API 26 and later the service must call startForeground soon after this, which
                // onCreate and onStartCommand both do.
                context.startForegroundService(new Intent(context, BluetoothAudioStoreService.class));
            } else {
                context.startService(new Intent(context, BluetoothAudioStoreService.class));
            }
        }
    }

    private void stopAudioStore() {
        Log.d(TAG, "[BluetoothAudioStoreService] stop()");
        if (started) {
            audioStore.stop();
            started = false;
        } else {
            Log.d(TAG, "[BluetoothAudioStoreService] was already stooped");
        }
    }

    public static void stopBluetoothMusic(Context context) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "[BLUETOOTH MUSIC UNITY] stopBluetoothMusic");
        }
        // Only the resource flag is checked, so the service can still be stopped after the
        // preference has been turned off.
        if (BluetoothAudioStoreService.isBluetoothMusicEnabled(context)) {
            context.stopService(new Intent(context, BluetoothAudioStoreService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "BluetoothAudioStoreService -> onCreate()");
        startForegroundNotification();
        // Built before any onStartCommand can call startAudioStore, which relies on audioStore not
        // being null.
        audioStore = new AudioStoreClient(this, this);
        started = false;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "BluetoothAudioStoreService -> onDestroy()");

        // Starting from API 26 the foreground notification must be removed
        if (SDK_INT >= O) {
            // Passing true also removes the notification posted in startForegroundNotification.
            stopForeground(true);
        }

        // AudioStore cleanup
        stopAudioStore();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();

        // A null intent, or any action other than "STOP", is handled as a start request.
        if (intent != null && "STOP".equals(intent.getAction())) {
            stopAudioStore();
            stopSelf();
        } else {
            startAudioStore();
        }
        // START_NOT_STICKY stops the system from recreating the service after it is killed, so
        // only the static helpers or the notification start it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means components can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onRemoteConnectionCancelled() {
        Log.d(TAG, "[BluetoothAudioStoreService] onRemoteConnectionCancelled() RESTART SERVICE....");
        // stopAudioStore sets started to false, so startAudioStore calls audioStore.start() again,
        // as long as the permissions are still granted.
        stopAudioStore();
        startAudioStore();
    }

    public boolean hasPermissions() {
        String[] missingPermissions = getMissingPermissions(this);
        return ( missingPermissions == null || missingPermissions.length == 0 );
    }
}
