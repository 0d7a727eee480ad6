package app.ads5

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AdActivityCallbacks(
    val adManager: AppOpenAdManager,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // No implementation needed
    }

    override fun onActivityStarted(activity: Activity) {
        // No implementation needed
    }

    override fun onActivityResumed(activity: Activity) {
        // No implementation needed
    }

    override fun onActivityPaused(activity: Activity) {
        // No implementation needed
    }

    override fun onActivityStopped(activity: Activity) {
        // No implementation needed
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // No implementation needed
    }

    /**
     * Any activity's destroy clears the manager's config, not only the activity that showed an ad;
     * the other callbacks do nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Clear config on destroy
        adManager.adConfig = null
    }
}
