package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.provider.Settings
import com.example.magictranslator.service.MyAccessibilityService

/** Whether this app's accessibility service is switched on in the system settings. */
fun isAccessibilityServiceEnabled(context: Context): Boolean {
    val expected = context.packageName + "/" + MyAccessibilityService::class.java.canonicalName
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        ?: return false
    return enabled.split(':').any { it.equals(expected, ignoreCase = true) }
}
