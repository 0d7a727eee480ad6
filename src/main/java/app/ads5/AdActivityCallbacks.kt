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
     * None of the callbacks changes the manager.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // The manager's config is kept: its lateinit config cannot be cleared, and later screens
        // still load with it.
    }
}
