/*
 * Shrinks the floating search bubble and docks it to a screen edge, using the shared state of a
 * GalriRexService. For a left-docked bubble it only swaps the icon and scale type and resets
 * clickCount. For a right-docked bubble it removes the bubble's window, restyles it, and adds it
 * back at the right edge. Any exception from these window calls is printed and swallowed.
 */
package com.example.magictranslator.magicUtils

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import com.example.magictranslator.R
import com.example.magictranslator.service.GalriRexService

class VisibleRunnable(private val galriRexService: GalriRexService) :
        Runnable {
        override fun run() {
            try {
                Log.e("VisibleRunnable", "running")
                if (galriRexService.isSearchLeft) {
                    galriRexService.clickCount = 0
                    galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_shrink_left)
                    galriRexService.magicSearchBinding?.imgSearch?.scaleType = ImageView.ScaleType.FIT_START
                    galriRexService.magicSearchBinding?.imgSearch?.alpha = 1f
                } else {
                    // The window is removed before restyling and re-added afterwards. Both steps
                    // are skipped when there is no binding.
                    if (galriRexService.magicSearchBinding != null) {
                        GalriRexService.windowManager?.removeView(galriRexService.magicSearchBinding?.root)
                    }
                    galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_shrink_right)
                    galriRexService.magicSearchBinding?.imgSearch?.scaleType = ImageView.ScaleType.FIT_END
                    if (galriRexService.magicSearchBinding != null) {
                        // Re-add the search bubble docked to the right screen edge
                        val params = galriRexService.magicSearchBinding?.root?.layoutParams as WindowManager.LayoutParams
                        val wm = galriRexService.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = wm.defaultDisplay
                        val size = Point()
                        display.getSize(size)
                        // Sets x to the display width in pixels, for example 1080. The y position
                        // is taken from the service's searchViewX field.
                        params.x = size.x
                        params.y = galriRexService.searchViewX
                        galriRexService.magicSearchBinding?.imgSearch?.alpha = 1f
                        GalriRexService.windowManager?.addView(galriRexService.magicSearchBinding?.root, params)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
