/*
 * On the owner's destroy, empties the banner container and unregisters whatever observer
 * observerRef holds.
 */
package app.ads5

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class BannerLifecycleObserver(
    val container: FrameLayout?,
    val observerRef: Ref.ObjectRef<DefaultLifecycleObserver?>,
    val owner: LifecycleOwner,
) : DefaultLifecycleObserver {

    /**
     * The removal uses the owner given at construction, through this@, because this parameter
     * shadows it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clear the container's views
        container?.removeAllViews()
        // Remove the stored observer from the owner's lifecycle
        observerRef.element?.let { observer ->
            this@BannerLifecycleObserver.owner.lifecycle.removeObserver(observer)
        }
    }
}
