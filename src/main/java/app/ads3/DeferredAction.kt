/*
 * A single callable whose flag selects one of four deferred actions, with arg, source and target
 * meaning something different for each; a caller passing the wrong types gets a
 * ClassCastException. Flag 0 ends the wait started by AdUtils.showLoadingDialog. Flag 1 runs a
 * task with an optional error handler. Flag 2 shows an app-open ad, and any other flag shows an
 * interstitial.
 */
package app.ads3

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData


import app.ads5.AnimatorLifecycleObserver
import app.ads5.AppOpenAdManager
import app.ads5.InterstitialAdManager

class DeferredAction(
    val arg: Any?,
    val source: Any?,
    val target: Any?,
    val flag: Int
) : () -> Any? {

    override fun invoke(): Any? = when (flag) {
        0 -> {
            val done = arg as () -> Unit
            val activity = source as AppCompatActivity
            val observer = target as AnimatorLifecycleObserver
            // The caller's work runs first. Then the full-screen flag is cleared so app-open ads
            // may show again, and the observer is detached so it stops reacting to this activity.
            done()
            AdUtils.setInterAdShown(activity, false)
            activity.lifecycle.removeObserver(observer)
            Unit
        }
        // Runs the task on its context; a throw goes to the handler, when there is one.
        1 -> try {
            (arg as (Any?) -> Any?)(source)
        } catch (t: Throwable) {
            (target as ((Any?) -> Any?)?)?.invoke(t)
        }
        2 -> {
            val manager = arg as AppOpenAdManager
            val activity = source as AppCompatActivity
            val result = target as MutableLiveData<Unit>
            Log.i(
                "AdLogs",
                "showAd: onDone"
            )
            val ad = manager.appOpenAd
            if (ad != null) {
                ad.show(activity)
            } else {
                Log.i(
                    "AdLogs",
                    "showAd: \"${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType} Ad show denied: Ad is null\""
                )
                manager.adConfigManager.name
                manager.adConfigManager.adConfig.adType
                // With no ad loaded, result still receives Unit so whoever waits on it can move
                // on.
                result.setValue(Unit)
            }
            Unit
        }
        else -> {
            val manager = arg as InterstitialAdManager
            val activity = source as AppCompatActivity
            // Unlike flag 2, target may be null here, and then a missing ad signals nobody.
            val result = target as MutableLiveData<Unit>?
            val ad = manager.interstitialAd
            if (ad != null) {
                ad.show(activity)
            } else {
                manager.adConfigManager.name
                manager.adConfigManager.adConfig.adType
                if (result != null) {
                    result.setValue(Unit)
                }
            }
            Unit
        }
    }
}
