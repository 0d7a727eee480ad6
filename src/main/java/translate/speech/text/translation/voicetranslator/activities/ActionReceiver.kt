/*
 * Reads the incoming intent's action extra, and only the value actionName stops
 * MytextcopyingService; any other or missing extra leaves the service running.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService

/** The notification's Stop action: ends the copy-to-translate service. */
class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra("action") == "actionName") {
            context.stopService(Intent(context, MytextcopyingService::class.java))
        }
    }
}
