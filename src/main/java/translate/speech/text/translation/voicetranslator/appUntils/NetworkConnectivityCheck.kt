/*
 * Decides whether the device is online and posts the answer to callback on the main dispatcher of
 * lifecycleScope. It requires an active network with cellular, Wi-Fi or Ethernet transport, then a
 * single ping to google.com that exits with 0. Every path, including exceptions, launches exactly
 * one callback.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun NetworkConnectivityCheck(
    lifecycleScope: CoroutineScope,
    activity: AppCompatActivity,
    callback: (Boolean) -> Unit
) {
    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    try {
        val nc = cm.getNetworkCapabilities(cm.activeNetwork)
        if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {

            val startTime = System.currentTimeMillis()
            // exec and waitFor block the calling thread until ping exits, so this should be called
            // off the main thread.
            val process = Runtime.getRuntime().exec("ping -c 1 google.com") // Ping once
            val returnVal = try {
                process.waitFor()
            } finally {
                // destroy runs in finally, so the process is released even if waitFor is
                // interrupted.
                process.destroy()
            }
            if (returnVal == 0) {
                  lifecycleScope.launch(Dispatchers.Main) { callback.invoke(true) }
            }else {
                lifecycleScope.launch(Dispatchers.Main) { callback.invoke(false) }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) { callback.invoke(false) }
        }
    } catch (e: Exception) {
        lifecycleScope.launch(Dispatchers.Main) { callback.invoke(false) }
    }
}
