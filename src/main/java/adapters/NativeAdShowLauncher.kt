/*
 * Builds a NativeAdShowJob and runs it on the main dispatcher, so callers on background
 * coroutines, such as the IO launch in NativeAdListener, can show an ad.
 */
package adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeAdShowLauncher(
    private val holder: NativeAdViewHolder2,
    private val ad: Any,
    private val position: Int
) {

    suspend fun run() {
        val showJob = NativeAdShowJob(holder, ad, position)
        withContext(Dispatchers.Main) {
            showJob.run()
        }
    }
}
