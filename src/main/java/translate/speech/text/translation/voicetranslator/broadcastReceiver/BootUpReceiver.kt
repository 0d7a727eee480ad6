/*
 * onReceive stores ctx in the context field before calling isAccessibilityServiceEnabled, which
 * reads it, and then checks the accessibility and overlay conditions on boot. When they hold, four
 * saved strings are loaded from TinyDB and handed to GalriRexService.setTranslatioLangs before the
 * service is started.
 */
package translate.speech.text.translation.voicetranslator.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.example.magictranslator.service.GalriRexService
import com.example.magictranslator.service.MyAccessibilityService
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

/**
 * After boot on Android Q and later, this restarts GalriRexService with the saved languages. It
 * does so only if this app's accessibility service is enabled and overlay permission is granted.
 */
class BootUpReceiver : BroadcastReceiver() {

    /**
     * Set only by onReceive; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context


    /**
     * Returns true only if the global accessibility switch is 1,
     * MyAccessibilityService.accessibilityNodeInfo is non-null, and the enabled-services setting
     * lists a matching component name, compared ignoring case.
     */
    fun isAccessibilityServiceEnabled(): Boolean {
        // For package a.b this gives
        // "a.b/com.example.magictranslator.service.MyAccessibilityService".
        val expectedComponentName = context.packageName + "/" + MyAccessibilityService::class.java.canonicalName
        var enabled = 0
        var bool = false
        try {
            // A missing setting throws SettingNotFoundException, which leaves enabled at 0 and
            // bool false, so the method returns false.
            enabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
            if (MyAccessibilityService.accessibilityNodeInfo != null) {
                bool = true
            }
        } catch (ignored: Settings.SettingNotFoundException) {
        }
        // The enabled-services value is colon-separated:
        // "x.y/x.y.S:a.b/com.example.magictranslator.service.MyAccessibilityService" splits into
        // two names, and the second one matches.
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        if (enabled == 1) {
            val settingValue = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                colonSplitter.setString(settingValue)
                while (colonSplitter.hasNext()) {
                    val componentName = colonSplitter.next()
                    if (componentName.equals(expectedComponentName, ignoreCase = true)) {
                        if (bool) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
    override fun onReceive(ctx: Context?, intent: Intent?) {
        try {
            // A null ctx throws here and the outer catch swallows it, so nothing starts.
            context = ctx!!
            if (intent?.action != null && intent.action == Intent.ACTION_BOOT_COMPLETED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (isAccessibilityServiceEnabled()) {
                        val canDrawOverlays = Settings.canDrawOverlays(ctx)
                        if (canDrawOverlays) {

                            val fromlang =
                                TinyDB.getInstance(ctx).getString("MagicOcrFromLangCode")
                            val tolang =
                                TinyDB.getInstance(ctx).getString("MagicOcrToLangCode")
                            val countstatus = TinyDB.getInstance(ctx)
                                .getString("MagicOcrCountStatus")
                            val type = TinyDB.getInstance(ctx)
                                .getString("app_selected_lang")
                            GalriRexService.setTranslatioLangs(
                                fromlang,
                                tolang,
                                countstatus,
                                type
                            )
                            val serviceIntent = Intent(ctx, GalriRexService::class.java)

                            try {
                                // On Android 8 and later, startService throws
                                // IllegalStateException when the app may not start a background
                                // service; if the fallback also fails, the outer catch swallows
                                // that error.
                                ctx.startService(serviceIntent)
                            } catch (e: Exception) {
                                // Fall back to starting it as a foreground service
                                ContextCompat.startForegroundService(
                                    ctx,
                                    serviceIntent
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any error ends the receiver without further action.
            e.toString()
        }
    }
}
