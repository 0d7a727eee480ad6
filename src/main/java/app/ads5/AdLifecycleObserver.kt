/*
 * Lifecycle observer whose onStart only calls the default implementation, so it has no effect.
 */
package app.ads5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AdLifecycleObserver() : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
