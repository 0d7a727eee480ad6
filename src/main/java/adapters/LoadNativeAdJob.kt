/*
 * Suspends, switches to the main dispatcher and there binds the position's cached language-list ad
 * into the holder through NativeAdBindJob.
 */
package adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNativeAdJob(
    private val position: Int,
    private val holder: NativeAdViewHolder2
) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            NativeAdBindJob(position, holder).run()
        }
    }
}
