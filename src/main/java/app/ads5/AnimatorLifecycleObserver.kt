/*
 * Binds an animator and a holder, both passed in Ref boxes, to a lifecycle owner. Each callback
 * reads its box at call time, so values stored after registration are still seen. Pause and resume
 * follow the owner. Destroy sets the setInterAdShown flag to false, strips the update listeners
 * and empties the holder box.
 */
package app.ads5

import app.ads3.AdUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.view.iteration.AnimatorHolder
import kotlin.jvm.internal.Ref

class AnimatorLifecycleObserver(
    val animatorRef: Ref.ObjectRef<AnimatorHolder?>,
    val activity: AppCompatActivity,
    val holderRef: Ref.ObjectRef<Any?>,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        animatorRef.element?.animator?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        animatorRef.element?.animator?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AdUtils.setInterAdShown(activity, false)
        animatorRef.element?.animator?.apply {
            removeAllUpdateListeners()
        }
        holderRef.element = null
    }

}
