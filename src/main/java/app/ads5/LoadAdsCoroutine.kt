/*
 * Logs, turns AdManager.isEnabled on, then calls the delayed ads-ready notifier.
 */
package app.ads5

import app.ads3.AdManager
import app.ads3.AdUtils

suspend fun loadAdsCoroutine() {
    AdUtils.logError("Loaded: ", "AdLogs-->")
    AdManager.isEnabled = true
    AdUtils.notifyAdsReadyWithDelay()
}
