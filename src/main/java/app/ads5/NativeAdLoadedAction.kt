/*
 * Handles a loaded native ad by calling the optional callback, then filling the container from the
 * holder, while the NativeAd argument goes unused.
 */
package app.ads5

import android.widget.FrameLayout
import app.ads3.AdConfigManager
import app.ads3.NativeAdHolder
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdLoadedAction(
    val callback: (() -> Unit)?,
    val holder: Ref.ObjectRef<NativeAdHolder?>,
    val adConfigManager: AdConfigManager,
    val container: FrameLayout?,
) : (NativeAd) -> Unit {
    override fun invoke(p1: NativeAd) {
        callback?.invoke()
        // The holder's element must be set before invoke, since the !! throws when it is null.
        holder.element!!.populateNativeAdView(adConfigManager, container)

    }

}
