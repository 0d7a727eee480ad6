/*
 * Drags a floating search overlay window and settles it when the finger lifts, keeping all drag
 * state on the shared service object. On press it cancels pending blur and visibility callbacks,
 * records the raw touch point and the window's x/y as the drag origin, and shows a move or search
 * icon depending on the long-press flag. Each move offsets the window from that origin and, at
 * most once per 250 ms, asks the service to fetch screen text. On release it clamps and snaps a
 * long-pressed window, or animates it toward a resting spot, or only restores the ball icon, and
 * then schedules the blur.
 */
package com.example.magictranslator.magicUtils

import android.animation.ValueAnimator
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.WindowManager
import com.example.magictranslator.R
import com.example.magictranslator.service.GalriRexService
import com.example.magictranslator.service.MyAccessibilityService
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Holds no state of its own: every value read or written across DOWN, MOVE and UP lives on
 * galriRexService, so the three phases only cooperate through that one service instance.
 */
class MagicSearchTouchListener(private val galriRexService: GalriRexService) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The gesture detector sees every event first, including those that later return early, so
        // its recognition runs independently of the drag handling below.
        event?.let { galriRexService.myGestureDetector?.onTouchEvent(it) }

        val velocityTracker: VelocityTracker? = galriRexService.velocityTracker
        val eventX = event?.rawX
        val eventY = event?.rawY
        galriRexService.magicSearchBinding?.root?.let {
            // The cast assumes the root was added through the WindowManager; any other
            // LayoutParams type throws ClassCastException.
            val localLayoutParams: WindowManager.LayoutParams = it.layoutParams as WindowManager.LayoutParams
            // The tracker has to receive every event, DOWN included, for computeCurrentVelocity in
            // MOVE to have a baseline.
            velocityTracker?.addMovement(event)

            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancelling the pending blur and visibility runnables keeps the icon from
                    // fading while the finger is down; UP posts the blur again.
                    galriRexService.blurHandler.removeCallbacks(galriRexService.blurRunnable)
                    galriRexService.visibleHandler.removeCallbacks(galriRexService.visibleRunnable)

                    // Raw screen coordinates are stored because the view itself moves during the
                    // drag, and view-local coordinates would shift with it.
                    galriRexService.searchViewMoveRawX = eventX!!.toInt()
                    galriRexService.searchViewMoveRawY = eventY!!.toInt()
                    galriRexService.searchViewMoveParamsX = localLayoutParams.x
                    galriRexService.searchViewMoveParamsY = localLayoutParams.y
                    galriRexService.magicSearchBinding?.imgSearch?.visibility = View.VISIBLE
                    // J is zeroed here and set to 2 by every MOVE, so on UP a nonzero J means at
                    // least one move arrived after this press.
                    galriRexService.J = 0
                    if (galriRexService.searchLongPress) {
                        galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_move)
                        galriRexService.magicSearchBinding?.imgSearch?.alpha = 1.0f
                        // Returning true claims the gesture, so the MOVE and UP events keep coming
                        // to this listener.
                        return true
                    } else {
                        galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_search)
                        galriRexService.magicSearchBinding?.imgSearch?.alpha = 1.0f
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    galriRexService.textFound = false
                    // MOVE requires the service's tracker to be set; a null tracker throws
                    // NullPointerException here.
                    val moveVelocityTracker = galriRexService.velocityTracker!!
                    // Units of 300 ms make the velocities pixels per 300 ms, so the 80 threshold
                    // below equals about 267 px per second.
                    moveVelocityTracker.computeCurrentVelocity(300)
                    val xVelocity = moveVelocityTracker.xVelocity
                    val yVelocity = moveVelocityTracker.yVelocity
                    galriRexService.J = 2
                    galriRexService.magicSearchBinding?.root?.let { viewLayoutTmp ->
                        Log.e("magicTranslationTouch", "className : ontouch 2 ")

                        val moveLayoutParams = viewLayoutTmp.layoutParams as WindowManager.LayoutParams
                        // The new position is the origin plus the finger's travel: a press at raw
                        // (500, 800) with the window at (100, 200), then the finger at (540, 760),
                        // puts the window at (140, 160).
                        moveLayoutParams.x = galriRexService.searchViewMoveParamsX + (event.rawX - galriRexService.searchViewMoveRawX).toInt()
                        moveLayoutParams.y = galriRexService.searchViewMoveParamsY + (event.rawY - galriRexService.searchViewMoveRawY).toInt()

                        // searchVisibleTime is reset whether or not a fetch runs, so fetches
                        // happen at most once per 250 ms of dragging.
                        if (System.currentTimeMillis() - galriRexService.searchVisibleTime > 250) {
                            // A fetch is attempted when either axis is under 80, and only if the
                            // accessibility service currently holds a node.
                            if (abs(xVelocity) < 80.0f || abs(yVelocity) < 80.0f) {
                                val localAccessibilityNodeInfo = MyAccessibilityService.accessibilityNodeInfo
                                if (localAccessibilityNodeInfo != null) {
                                    galriRexService.fetchWholeText(localAccessibilityNodeInfo, false)
                                }
                            }
                            galriRexService.searchVisibleTime = System.currentTimeMillis()
                        }
                        // A detached overlay would make updateViewLayout throw, so the event is
                        // dropped with false.
                        val binding = galriRexService.magicSearchBinding ?: return false
                        val rootView = binding.root
                        if (rootView == null || !isViewAttached(rootView)) {
                            return false
                        }
                        // The catch covers a window removed between the attachment check and the
                        // update; the failure is only logged.
                        try {
                            GalriRexService.windowManager?.updateViewLayout(rootView, moveLayoutParams)
                        } catch (e: Exception) {
                            Log.e("magicTranslationTouch", "Failed to update window layout", e)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // All release handling is skipped unless the translated overlay exists; the
                    // event then falls through to the final invalidate.
                    if (GalriRexService.translatedBinding != null) {
                        // Clearing the flag first means the captured resultTxt is translated once
                        // per stay, not again on the next release.
                        if (galriRexService.isCursorStayAtText){
                            galriRexService.isCursorStayAtText = false
                            galriRexService.translateText(galriRexService.resultTxt)
                        }

                        galriRexService.isCursorStay = false
                        if (galriRexService.searchLongPress) {
                            galriRexService.isConfigChanges = false
                            galriRexService.searchLongPress = false
                            // The same formula as MOVE gives the final top y; without a raw y the
                            // origin y is kept.
                            var imgsearchTopY =
                                if (eventY != null) (galriRexService.searchViewMoveParamsY + (eventY - galriRexService.searchViewMoveRawY)).toInt() else galriRexService.searchViewMoveParamsY

                            // A 25 dp margin in pixels, rounded up: at density 2.75 it is 68.75,
                            // so 69.
                            val density =
                                ceil((25 * galriRexService.resources.displayMetrics.density).toDouble())
                                    .toInt()

                            // A negative top is clamped to 0; otherwise, if top + height + margin
                            // passes point.y, the top moves up so the bottom edge sits at point.y.
                            // With point.y 2000, height 150, margin 69 and top 1900, the top
                            // becomes 1781.
                            if (imgsearchTopY < 0) {
                                imgsearchTopY = 0
                            } else {
                                galriRexService.magicSearchBinding?.let { binding ->
                                    binding.root?.let { rootView ->
                                        if (rootView.height + density + imgsearchTopY > galriRexService.point.y) {
                                            imgsearchTopY = galriRexService.point.y - (galriRexService.magicSearchBinding?.root?.height?.plus(density)
                                                ?: 0)
                                        }
                                    } ?: return false
                                } ?: return false
                            }

                            // This writes into the root's own params object; the window only moves
                            // when a later updateViewLayout passes these params.
                            localLayoutParams.y = imgsearchTopY
                            // Setting N here makes the check below take its first branch in this
                            // same release, so the view is snapped a second time with
                            // searchViewRawX.
                            galriRexService.N = true
                            galriRexService.searchViewRawX = eventX?.toInt() ?: 0
                            galriRexService.searchViewX = imgsearchTopY
                            galriRexService.snapSearchView(eventX?.toInt() ?: 0)
                        }

                        // Checked in order: N, then J for a press that moved, then a plain press;
                        // each path ends with the ball icon and a blur posted 1000 ms later.
                        if (galriRexService.N) {
                            galriRexService.isCursorStay = false
                            galriRexService.snapSearchView(galriRexService.searchViewRawX)
                            galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
                            galriRexService.blurHandler.postDelayed(galriRexService.blurRunnable, 1000)
                            galriRexService.clickCount = 1
                        } else if (galriRexService.J != 0) {

                            // The horizontal animation runs from the current x to 0.
                            val params = intArrayOf(
                                galriRexService.magicSearchParams?.x ?: 0,
                                0
                            )

                            val animX = ValueAnimator.ofInt(*params)
                            // The target y with isConfigChanges is the screen centre minus the
                            // status bar and nav bar heights; otherwise it is half minus a third
                            // of the height, so 2400 px gives 1200 − 800 = 400.
                            val animator: ValueAnimator? = if (galriRexService.isConfigChanges) {
                                ValueAnimator.ofInt(
                                    galriRexService.magicSearchParams?.y ?: 0,
                                    (galriRexService.heightPixels() / 2) - galriRexService.getStatusBarHeight(galriRexService) - galriRexService.Android_Nav_bar_height
                                )
                            } else {
                                ValueAnimator.ofInt(
                                    galriRexService.magicSearchParams?.y ?: 0,
                                    (galriRexService.resources.displayMetrics.heightPixels / 2) - (galriRexService.resources.displayMetrics.heightPixels / 3)
                                )
                            }

                            // Both animators write into the same magicSearchParams object, so
                            // every push to the window also carries the other axis's latest value.
                            animator?.addUpdateListener { valueAnimator ->
                                galriRexService.magicSearchParams?.y = (valueAnimator.animatedValue as Int)

                                galriRexService.magicSearchBinding?.let { binding ->
                                    binding.root?.let { rootView ->
                                        if (isViewAttached(rootView)) {
                                            try {
                                                GalriRexService.windowManager?.updateViewLayout(rootView, galriRexService.magicSearchParams)
                                            } catch (e: Exception) {
                                                Log.e("MagicSearchTouch", "Failed to update window layout", e)
                                            }
                                        }
                                    }
                                }
                            }

                            animX.addUpdateListener { valueAnimator ->
                                Log.e("CHECK_LISTENER", "onTouch: ${galriRexService.magicSearchParams}")
                                galriRexService.magicSearchParams?.x = (valueAnimator.animatedValue as Int)

                                galriRexService.magicSearchBinding?.let { binding ->
                                    binding.root?.let { rootView ->
                                        if (isViewAttached(rootView)) {
                                            try {
                                                GalriRexService.windowManager?.updateViewLayout(rootView, galriRexService.magicSearchParams)
                                            } catch (e: Exception) {
                                                Log.e("MagicSearchTouch", "Failed to update window layout", e)
                                            }
                                        }
                                    }
                                }
                            }

                            // Both animations run 200 ms and start together.
                            animX.duration = 200
                            animator?.duration = 200
                            animX.start()

                            animator?.start()
                            // This update runs right after start, before any animation frame, and
                            // returns false if the overlay is gone.
                            val binding = galriRexService.magicSearchBinding ?: return false
                            val rootView = binding.root
                            if (rootView == null || !isViewAttached(rootView)) {
                                return false
                            }
                            try {
                                GalriRexService.windowManager?.updateViewLayout(rootView, galriRexService.magicSearchParams)
                            } catch (e: Exception) {
                                Log.e("MagicSearchTouch", "Failed to update window layout", e)
                            }

                            galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
                            galriRexService.blurHandler.postDelayed(galriRexService.blurRunnable, 1000)
                        } else {
                            galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
                            galriRexService.blurHandler.postDelayed(galriRexService.blurRunnable, 1000)
                        }
                    }

                }
            }

            // true is returned only while the root is still attached; otherwise control reaches
            // the final false.
            galriRexService.magicSearchBinding?.root?.apply {
                if (isViewAttached(this)) {
                    invalidate()
                    return true
                }
            }

        }
        // Reached when there is no overlay root or it has been detached.
        return false
    }

    /**
     * Both conditions must hold before updateViewLayout, which throws for a view that has no
     * window.
     */
    private fun isViewAttached(view: View): Boolean {
        return view.isAttachedToWindow && view.windowToken != null
    }
}
