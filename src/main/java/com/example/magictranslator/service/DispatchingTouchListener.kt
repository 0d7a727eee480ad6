/*
 * Adapts several touch handlers to one `View.OnTouchListener`, with `kind` choosing the branch and
 * its return value deciding whether the event is consumed. Kinds 0 to 5 pass through their
 * handler's result. Kind 6 tracks timed repeat taps on release and never consumes the event. Any
 * other kind feeds the live camera fragment's gesture detectors and always consumes.
 */
package com.example.magictranslator.service

import android.view.MotionEvent
import android.view.View
import app.camera.LiveCameraFragment
import com.my.target.ia
import com.my.target.j0_2
import com.my.target.r6
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.ui.view.MRAIDAdWidget
import kotlin.jvm.internal.Ref
import tap.TapTracker

/** Touch listener that forwards each event to the handler selected by [kind]. */
class DispatchingTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    /**
     * Returning true consumes the event, so the view receives no further default handling for it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> GalriRexService.onTranslationTouch(target as Ref.ObjectRef<String?>, view, event)
        1 -> AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
        2 -> MRAIDAdWidget.a(target as MRAIDAdWidget, view, event)
        3 -> (target as ia).a(view, event)
        4 -> j0_2.a(target as j0_2.e_2, view, event)
        5 -> r6.a(target as r6.b, view, event)
        6 -> {
            val tracker = target as TapTracker
            // Only release events count as taps, so press and move events pass through untouched.
            if (event.action == MotionEvent.ACTION_UP) {
                val elapsed = System.currentTimeMillis() - tracker.lastTapTime
                // A release more than 300 ms after the previous one starts a new tap sequence
                if (elapsed < 0L || elapsed > 300L) {
                    tracker.isRepeatTap = false
                }
                // `onTap` runs while `isRepeatTap` still reflects this tap, and the flag is set
                // true only afterwards for the next one.
                tracker.onTap()
                tracker.isRepeatTap = true
                // The clock is read again after `onTap`, so time spent in the handler does not
                // count toward the next gap.
                tracker.lastTapTime = System.currentTimeMillis()
            }
            // Returning false lets the view continue its normal handling even for taps.
            false
        }
        else -> {
            val fragment = target as LiveCameraFragment
            // Each detector that is null is skipped. Returning true keeps the rest of the
            // gesture's event stream coming to this listener.
            fragment.scaleGestureDetector?.onTouchEvent(event)
            fragment.gestureDetector?.onTouchEvent(event)
            true
        }
    }
}
