/*
 * Runs a foreground service that keeps one clipboard listener registered while it lives. onCreate
 * builds the pending intents, the notification channel on API 26 and up, and a notification with
 * stop and translate actions, then moves the service to the foreground; if that throws, the
 * service stops itself. Each onStartCommand re-registers the listener and asks to be restarted if
 * killed, and onDestroy drops the foreground state and the listener.
 */
package translate.speech.text.translation.voicetranslator.service

import timber.log.Timber

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import androidx.core.content.ContextCompat
import translate.speech.text.translation.voicetranslator.activities.CopiedTextListener
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.ActionReceiver
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.SettingActivity

class MytextcopyingService : Service() {
    /**
     * Opens SettingActivity; set in onCreate and used as the notification's tap target.
     */
    lateinit var contentIntent: PendingIntent
    /**
     * Opens MainActivity; used by the notification's translate action.
     */
    lateinit var contentIntent2: PendingIntent
    /** The one clipboard listener this service keeps, from its first start until it stops. */
    private val copiedText by lazy { CopiedTextListener(this) }

    companion object {
        /**
         * Used as the request code of every pending intent here and as the service type below API
         * 34.
         */
        const val ZERO = 0
        /**
         * The channel is created and the notification is built with this same id, so the two must
         * match.
         */
        const val CHANNEL_ID = "copy_to_translate"
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        val nIntent = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        nIntent.flags = 603979776
        // All three pending intents share request code ZERO but point at different components, so
        // FLAG_UPDATE_CURRENT never merges them. FLAG_IMMUTABLE is needed from API 31 unless
        // FLAG_MUTABLE is given.
        contentIntent2 = PendingIntent.getActivity(
            applicationContext,
            ZERO,
            nIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val nIntent1 = Intent(this, SettingActivity::class.java)
        nIntent1.flags = 603979776
        contentIntent = PendingIntent.getActivity(
            applicationContext,
            ZERO,
            nIntent1,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Channels exist only from API 26; creating the same id again keeps the existing channel,
        // so repeated onCreate calls do not add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.tap_to_transalate), NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Broadcast sent by the notification's stop action.
        val intent = Intent(this, ActionReceiver::class.java)
        intent.putExtra("action", "actionName")
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            ZERO,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The constructor without a channel is used only below API 26.
        val notificationBuilder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(baseContext, CHANNEL_ID)
        } else {
            Notification.Builder(baseContext)
        }
        // API 26 to 28 gets ic_app_logo2 tinted with colorPrimary; every other level gets app_logo
        // with no tint. Both branches add stop first, then translate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            notificationBuilder.setContentTitle(getString(R.string.tap_to_transalate))
                .setSmallIcon(R.drawable.ic_app_logo2)
                .setColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorPrimary
                    )
                )
                .setContentIntent(
                    contentIntent
                ).addAction(0, getString(R.string.stop), pendingIntent)
                .addAction(0, getString(R.string.translate), contentIntent2)
        } else {
            notificationBuilder.setContentTitle(getString(R.string.tap_to_transalate))
                .setSmallIcon(R.drawable.app_logo)
                .setContentIntent(
                    contentIntent
                ).addAction(0, getString(R.string.stop), pendingIntent)
                .addAction(0, getString(R.string.translate), contentIntent2)
        }
        // Applies to both branches above.
        notificationBuilder.setContentText(getString(R.string.more_options))
        val notification = notificationBuilder.build()
        try {
            // From API 29 the start goes through ForegroundServiceCompat with a service type. Below
            // API 34, which defines the special-use type, it passes type ZERO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 11 is the notification id, which any later update of this notification must
                // reuse. From API 34 a foreground service must pass a type that the manifest also
                // declares.
                startForeground(
                    11, notification, if (Build.VERSION.SDK_INT >= 34) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else ZERO
                )
            } else {
                startForeground(11, notification)
            }
        } catch (e: Exception) {
            // If the move to the foreground fails, the service ends instead of running without its
            // notification.
            stopSelf()
        }
    }

    override fun onDestroy() {
        Timber.d("aiksdnxas-")
        // Passing true also removes the notification.
        stopForeground(true)
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(copiedText)
        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // copiedText is one lazy instance, so removing it first keeps repeated start commands
            // from registering it twice.
            clipboardManager.removePrimaryClipChangedListener(copiedText)
            clipboardManager.addPrimaryClipChangedListener(copiedText)
        } catch (e: Exception) {
        }
        try {
            Timber.tag("TextCopy_Service_start").d("TextCopy Service is Started")
        } catch (c: Exception) {
        }
        // Asks the system to recreate the service after it is killed; onStartCommand then runs
        // again, with a null intent.
        return START_STICKY
    }

    /**
     * Runs only when stopService is called on this service's own context; stopSelf and a system
     * stop do not pass through here.
     */
    override fun stopService(view: Intent?): Boolean {
        try {
            Timber.tag("TextCopy_Service_stop").d("TextCopy Service is Stoped")
        } catch (c: Exception) {
        }
        return super.stopService(view)
    }
}
