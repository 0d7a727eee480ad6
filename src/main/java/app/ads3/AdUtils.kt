/*
 * Gathers the ad layer's shared helpers: gating checks that decide whether an ad may load, a queue
 * that holds ad-load triggers until the app-level ads setup reports ready, and UI helpers for
 * shimmer placeholders and a timed loading dialog. Triggers are MutableLiveData values.
 * deferUntilAdsReady fires a trigger at once or parks it in pendingLoads, and
 * notifyAdsReadyWithDelay later fires the parked ones in turn. showLoadingDialog sets the
 * preference flag "isInterAdShow" to true and hands an AnimatorHolder a DeferredAction whose run
 * sets it back to false.
 */
package app.ads3

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.AdConfig

import kotlin.jvm.internal.Ref

import java.util.concurrent.ConcurrentHashMap

import androidx.core.view.descendants
import androidx.lifecycle.Observer
import kotlinx.coroutines.delay
import app.view.iteration.AnimatorHolder
import app.ads5.AnimatorLifecycleObserver
import app.ads5.BannerLifecycleObserver

object AdUtils {

    /**
     * Parked load triggers keyed by the ad config manager's name. Deferring a second load under
     * the same name replaces the first, so only the newest trigger fires. The map is concurrent,
     * but setValue on its values still has to run on the main thread.
     */
    val pendingLoads = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    fun logAdError(message: String) {
        logError(message, tag = "AdLogs-->")
    }

    fun logMessage(context: Context, msg: String) {
        // Intentionally left empty.
    }


    /** Marks that a full-screen ad is on screen (true) or gone (false); app-open ads wait for false. */
    fun setInterAdShown(context: Context, shown: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isInterAdShow", shown).apply()
    }

    fun logError(message: String, tag: String) = Log.e(tag, message)

    /**
     * An Int is read as a string resource id and a String is used as is. Any other type yields an
     * empty string.
     */
    fun resolveAdId(context: Context, adId: Any): String = when (adId) {
        is Int -> context.getString(adId)
        is String -> adId
        else -> ""
    }

    /**
     * Reads the premium flag from the default shared preferences and gives false when the key was
     * never written.
     */
    fun isPremiumUser(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean("BillingClientPremium", false)
    }

    /**
     * A network counts only when it has one of the listed transports and also both INTERNET and
     * VALIDATED. For example, Wi-Fi behind a captive portal lacks VALIDATED and returns false. No
     * active network or no capabilities also gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        val hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val hasCapability =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return hasTransport && hasCapability
    }

    /**
     * True means the ad must not load. A premium user, no usable network, or a config whose
     * isAdShow is false each suffice, checked left to right with short-circuiting.
     */
    fun isAdBlocked(application: Application, adConfig: AdConfig): Boolean {
        return isPremiumUser(application) || !isNetworkAvailable(application) || !adConfig.isAdShow()
    }

    /**
     * When AdManager.isEnabled is set, the trigger fires at once through setValue, so this must be
     * called on the main thread. Otherwise the trigger waits in pendingLoads for
     * notifyAdsReadyWithDelay.
     */
    fun deferUntilAdsReady(adConfigManager: AdConfigManager, onAdLoadFunBlock: MutableLiveData<Any?>) {
        Log.i("TAG", "checkMobileAdsInit: isAppLevelAdsInitializationSuccess:" + AdManager.isEnabled)
        if (AdManager.isEnabled) {
            onAdLoadFunBlock.setValue(Unit)
        } else {
            pendingLoads[adConfigManager.name] = onAdLoadFunBlock
        }
    }

    /**
     * Returns a LiveData whose emissions, null included, reach listener through a fresh kind-0
     * ForwardingCallback each time. LiveData delivers only while lifecycleOwner is at least
     * started and drops the observer once the owner is destroyed.
     */
    fun observeAsLiveData(
        lifecycleOwner: LifecycleOwner,
        listener: (Any?) -> Unit
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        liveData.observe(lifecycleOwner, Observer<Any?> { ForwardingCallback(0, listener)(it) })
        return liveData
    }

    /**
     * Fires each parked trigger that still has an observer and waits 2.5 s after each one, so
     * three live triggers take about 7.5 s. Triggers without observers are skipped, and the final
     * clear drops them along with the fired ones. Because setValue is used, this needs a coroutine
     * on the main thread.
     */
    suspend fun notifyAdsReadyWithDelay() {
        for ((_, liveData) in pendingLoads) {
            if (liveData.hasObservers()) {
                liveData.setValue(Unit)
                delay(2500L)
            }
        }
        pendingLoads.clear()
    }

    /**
     * The event is sent with an empty bundle, and only once AdManager.isInitialized is true.
     * Before that it is silently dropped.
     */
    fun logFirebaseEvent(context: Context, name: String) {
        val bundle = Bundle()
        if (AdManager.isInitialized) {
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        }
    }

    fun attachLoadingObserver(
        adLoadingLayout: FrameLayout?,
        lifecycleOwner: LifecycleOwner
    ) {
        // The observer receives its own reference so it can unregister itself later
        val observerRef = Ref.ObjectRef<DefaultLifecycleObserver?>()
        observerRef.element = BannerLifecycleObserver(adLoadingLayout, observerRef, lifecycleOwner)
        lifecycleOwner.lifecycle.removeObserver(observerRef.element!!)
        lifecycleOwner.lifecycle.addObserver(observerRef.element!!)
    }


    /**
     * Replaces the container's contents with a shimmering grey copy of the given layout. A null
     * container does nothing. Calling removeAllViews first keeps repeated calls from stacking
     * placeholders.
     */
    fun showShimmerPlaceholder(context: ContextWrapper, container: FrameLayout?, shimmerLayoutRes: Int) {
        if (container == null) {
            return
        }
        container.removeAllViews()

        // Inflate a temporary root (don't attach yet)
        val inflatedView = LayoutInflater.from(context)
            .inflate(shimmerLayoutRes, null, false)

        inflatedView?.let { root ->

            // Recolor the placeholder contents and clear images
            val iterator: Iterator<View> = if (root !is ViewGroup) {
                emptyList<View>().iterator()
            } else {
                // The descendants sequence covers every nested view but not root itself, so the
                // root's own background is left as inflated. A root that is not a ViewGroup gets
                // no recolouring at all.
                root.descendants.iterator()
            }
            while (iterator.hasNext()) {
                val child = iterator.next()
                // Leaf views turn grey, and ImageViews also lose their picture. Among containers,
                // only MediaView and ConstraintLayout turn grey, while other ViewGroups keep their
                // background. Children of every container are still visited because the walk spans
                // all descendants.
                if (child !is ViewGroup) {
                    child.setBackgroundColor(Color.GRAY)
                    if (child is ImageView) {
                        child.setImageDrawable(null)
                    }
                    continue
                }
                if (child is MediaView) {
                    child.setBackgroundColor(Color.GRAY)
                    continue
                }
                if (child is ConstraintLayout) {
                    child.setBackgroundColor(Color.GRAY)
                }
            }

            // Create the shimmer wrapper
            val shimmerView = ShimmerFrameLayout(context)

            // Because the layout was inflated with a null parent, the layout_ attributes on its
            // root are ignored when it is added here.
            shimmerView.addView(inflatedView)

            // Grey base color keeping its alpha, white highlight
            // Only the low 24 bits of the base colour are replaced. For example, 0xFF123456
            // becomes 0xFF888888.
            val builder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
                .setBaseColor(0x888888)
                .setHighlightColor(-1)
            shimmerView.setShimmer(builder.build())

            // Start shimmer
            shimmerView.startShimmer()
            shimmerView.showShimmer(true)

            // Add to your content container
            container.addView(shimmerView)
        }
    }


    /**
     * Shows a full-screen, non-cancelable dialog for the config's loading time, then runs onAdLoad
     * and returns the shown dialog. onDismissOrAdNull receives true when the dialog appears and
     * false when it is dismissed.
     */
    fun showLoadingDialog(
        adConfig: AdConfig,
        adStatus: Boolean,
        activity: AppCompatActivity,
        loadingLayout: Int,
        onAdLoad: () -> Unit,
        onDismissOrAdNull: ((Any?) -> Unit)?
    ): Dialog? {
        // Skips the dialog and runs onAdLoad at once when the config disables it, adStatus is false,
        // or the activity is finishing or destroyed. A null return means no dialog was shown.
        if (!adConfig.isShowLoadingBeforeAd() || !adStatus || activity.isFinishing || activity.isDestroyed) {
            onAdLoad()
            return null
        }

        // Kept in a Ref because AnimatorLifecycleObserver receives the Ref rather than the dialog
        // itself.
        val dialogRef = Ref.ObjectRef<Any?>()
        val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The back button and outside taps cannot close it, so only code can dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(loadingLayout)

        dialog.setOnShowListener { onDismissOrAdNull?.invoke(true) }
        dialog.setOnDismissListener { onDismissOrAdNull?.invoke(false) }
        dialog.show()
        dialogRef.element = dialog

        // The observer needs the holder, while the holder's DeferredAction needs the observer.
        // Handing the observer this empty Ref first and filling it once the holder exists breaks
        // that cycle.
        val animatorRef = Ref.ObjectRef<AnimatorHolder?>()
        // Set before the wait begins so app-open ads hold back while the loading screen is up. The
        // flag-0 DeferredAction sets it back to false.
        AdUtils.setInterAdShown(activity, true)

        val lifecycleObserver = AnimatorLifecycleObserver(animatorRef, activity, dialogRef)
        activity.lifecycle.removeObserver(lifecycleObserver)

        // The holder gets the loading time and the action that runs onAdLoad, reverses the call
        // above and detaches lifecycleObserver.
        val animatorHolder = AnimatorHolder(
            adConfig.getBeforeAdLoadingTimeInMs(),
            DeferredAction(onAdLoad, activity, lifecycleObserver, 0)
        )
        // If the holder has no animator, nothing is started here.
        animatorHolder.animator?.start()
        animatorRef.element = animatorHolder

        // Registered after animatorRef is filled. addObserver brings the observer up to the
        // activity's current state at once, so those immediate callbacks already find the holder
        // in place.
        activity.lifecycle.addObserver(lifecycleObserver)

        return dialogRef.element as Dialog?
    }

}
