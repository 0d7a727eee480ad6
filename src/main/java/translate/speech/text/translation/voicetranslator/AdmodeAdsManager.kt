/*
 * Keeps a reference to whichever activity was most recently started or resumed, by receiving every
 * activity lifecycle callback of the application and, as a LifecycleObserver, the ON_START event.
 * Only the start, resume and destroy callbacks change state here; the other callbacks and onStart
 * do nothing.
 */
package translate.speech.text.translation.voicetranslator

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener

class AdmodeAdsManager : Application.ActivityLifecycleCallbacks,LifecycleObserver, CloseAdListener{

    companion object {
        var isAdShown = false

    }
    /**
     * Set by onActivityStarted and onActivityResumed, so after a switch it points at the incoming
     * activity; null before any activity starts.
     */
    var currentActivity : Activity? =null


    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference whichever activity is destroyed, even one that is not
        // currentActivity; the next start or resume sets it again.
        currentActivity =null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity =activity

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity =activity

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /**
         * override on activity created method
         * @param activity
         * @param savedInstanceState
         */

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /**
         * override on activity SaveInstance State method
         * @param activity
         * @param outState
         */
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

    }
}
