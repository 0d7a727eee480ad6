/*
 * Turns touch gestures on the floating search bubble into changes to the state held by a
 * GalriRexService. A long press switches the bubble to its move icon. A single tap either leaves
 * search mode or opens the floating menu beside the bubble. The detector keeps no state of its
 * own: it reads and writes the service's flags (searchLongPress, isSearchView, isSearchLeft,
 * clickCount), its bindings, menu params and handlers. So the service must have set these up
 * before gestures arrive, and null bindings simply make the view updates no-ops.
 */
package com.example.magictranslator.magicUtils

import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.example.magictranslator.R
import com.example.magictranslator.service.GalriRexService

class MyGestureDetector(private val galriRexService: GalriRexService) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(motionEvent: MotionEvent) {
                super.onLongPress(motionEvent)
                // Records the long press on the service. Both branches of onSingleTapUp clear it
                // again.
                galriRexService.searchLongPress = true
                galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_move)
            }

        override fun onScroll(motionEvent: MotionEvent?, motionEvent2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY)
            }

        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(motionEvent)
        }

        /**
         * Consumes double taps without changing any service state.
         */
        override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
            motionEvent.x
            motionEvent.y
            return true
        }

        /**
         * Claims every down event, so the detector reports the start of each gesture as handled.
         */
        override fun onDown(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {

            galriRexService.searchLongPress


            // Cancels the pending visibility and blur jobs first, so neither delayed runnable
            // restyles the bubble after this tap has set its state.
            galriRexService.visibleHandler.removeCallbacks(galriRexService.visibleRunnable)
            galriRexService.blurHandler.removeCallbacks(galriRexService.blurRunnable)
            // While the search view is shown, a tap only restores the full-opacity ball icon and
            // leaves search mode. Otherwise it tries to open the menu.
            if (galriRexService.isSearchView) {
                galriRexService.magicSearchBinding?.imgSearch?.alpha = 1f
                galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
                galriRexService.searchLongPress = false
                galriRexService.isSearchView = false
            } else {
                // The menu is only shown when it is not attached to a window yet
                if (galriRexService.magicMenuBinding?.root?.windowToken == null) {
                    // Counts menu openings. VisibleRunnable resets this to 0 when the bubble is
                    // docked left.
                    galriRexService.clickCount++

                    galriRexService.magicSearchBinding?.imgSearch?.visibility = View.GONE
                    galriRexService.searchLongPress = false
                    try {
                        // Place the menu next to the search bubble, on the side it is docked to
                        val location = IntArray(2)
                        galriRexService.magicSearchBinding?.imgSearch?.getLocationOnScreen(location)
                        // The x offset comes from half the display width. With a 1080 px display
                        // and _150dp resolving to 450 px, a left-docked bubble gives -540 + 450 =
                        // -90 and a right-docked one gives 540 - 450 = 90. With no window manager
                        // the width falls back to 0, giving ±450.
                        galriRexService.magicMenuParams?.x =
                            (if (galriRexService.isSearchLeft) -((GalriRexService.windowManager?.defaultDisplay
                                    ?.width
                                ?: 0) / 2) + galriRexService.resources.getDimensionPixelSize(R.dimen._150dp
                            ) else (GalriRexService.windowManager?.defaultDisplay
                                ?.width
                            ?: 0) / 2 - galriRexService.resources.getDimensionPixelSize(R.dimen._150dp
                            ))

                        // Example: display height 2400, bubble top at 1500 and _15dp = 45 px give
                        // -1200 + 1500 - 45 = 255.
                        galriRexService.magicMenuParams?.y = -((GalriRexService.windowManager?.defaultDisplay
                            ?.height
                        ?:0) / 2) + location[1] - galriRexService.resources.getDimensionPixelSize(
                            R.dimen._15dp
                        )
                        galriRexService.magicMenuParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                        // MENU_HEIGHT is in dp and is scaled by screen density. For example, 60 dp
                        // at density 3.0 gives 180 px, and toInt truncates any fraction.
                        galriRexService.magicMenuParams?.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, GalriRexService.MENU_HEIGHT,
                            galriRexService.resources.displayMetrics
                        ).toInt()

                        // Adding the root gives it a window token, so later taps skip this branch
                        // until the menu view is removed again.
                        GalriRexService.windowManager?.addView(galriRexService.magicMenuBinding?.root, galriRexService.magicMenuParams)
                    } catch (e: Exception) {
                        // A failure here is only printed. By this point clickCount has already
                        // been incremented and the bubble hidden.
                        e.printStackTrace()
                    }
                }
            }
            // The base SimpleOnGestureListener returns false here.
            return super.onSingleTapUp(motionEvent)
        }
    }
