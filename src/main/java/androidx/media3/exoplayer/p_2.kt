/*
 * Holds one value b and one Int a and acts as whichever of three callbacks it is registered as,
 * casting b to the type that role needs. As an accessibility command it applies side sheet state
 * a, as a listener event it reports a media item transition with reason a, and as a native ad
 * listener it stores the loaded ad under key a, hands it to the adapter and sets up paid-event
 * tracking.
 */
package androidx.media3.exoplayer

import translate.speech.text.translation.voicetranslator.appUntils.logDebug

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.sidesheet.SideSheetBehavior
import translate.speech.text.translation.voicetranslator.appUntils.AdRevenueTracker
import app.callbacks.CallbackDispatcher
import app.threading.ListLoadRunnable
import adapters.LanguageSelectionAdapter
import adapters.NativeAdViewHolder2
import app.widget.DeferredScrollRunnable

class p_2(@JvmField val b: Any?, @JvmField val a: Int) :
    ListenerSet.Event<Any>,
    AccessibilityViewCommand,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Dragging and settling are rejected with an exception; with no live view reference the state
     * goes straight to s, otherwise a DeferredScrollRunnable applies it.
     */
    override fun b(view: View): Boolean {
        val sideSheetBehavior = b as SideSheetBehavior<*>
        val state = a
        if (state == SideSheetBehavior.STATE_DRAGGING || state == SideSheetBehavior.STATE_SETTLING) {
            val stateName = if (state == SideSheetBehavior.STATE_DRAGGING) "DRAGGING" else "SETTLING"
            throw IllegalArgumentException("STATE_$stateName should not be set externally.")
        }
        val reference = sideSheetBehavior.o
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(state)
        } else {
            val child = sideSheetBehavior.o.get()!!
            val runnable = DeferredScrollRunnable(sideSheetBehavior, state, 5)
            val parent = child.parent
            // Wait for the pending layout pass before applying the state.
            if (parent != null && parent.isLayoutRequested && child.isAttachedToWindow) {
                child.post(runnable)
            } else {
                runnable.run()
            }
        }
        // Reports the command as handled whenever no exception was thrown.
        return true
    }

    override fun invoke(listener: Any) {
        val mediaItem = b as MediaItem?
        val mediaItemTransitionListener = listener as Player.Listener
        mediaItemTransitionListener.onMediaItemTransition(
            mediaItem,
            a
        )
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val holder = b as NativeAdViewHolder2
        logDebug("CHECK_AD", "Language Native Loaded")
        // Marks key a false in dayEnabledMap and stores the ad in dayAdMap before the adapter
        // receives it.
        val enabled = LanguageSelectionAdapter.dayEnabledMap
        enabled.put(a, false)
        val adMap = LanguageSelectionAdapter.dayAdMap
        adMap.put(a, ad)
        AdRevenueTracker.setPaidEventListener(
            holder.adPlacement.toString(),
            "native",
            ad,
            "languageNative"
        )
        holder.adapter.setNativeAd(ad, a)
        holder.adView.post(ListLoadRunnable(11, holder, ad))
        // Reads back the ad just stored under a, so the paid-event listener is set on that ad.
        val nativeAd = adMap[a]
        nativeAd?.setOnPaidEventListener(CallbackDispatcher(holder, 14))
    }

    /**
     * Builds the same object with the arguments in the other order.
     */
    constructor(a: Int, holder: NativeAdViewHolder2) : this(holder, a)
}
