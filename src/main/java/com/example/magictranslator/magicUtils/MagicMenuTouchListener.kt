/*
 * Handles touches on the service's floating menu: each touch clears the search view's click
 * listener, resets the icon and the long-press flag, and a touch outside the menu's on-screen
 * bounds removes the menu window and shows the search icon again. The event is always consumed.
 */
package com.example.magictranslator.magicUtils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.example.magictranslator.R
import com.example.magictranslator.service.GalriRexService

class MagicMenuTouchListener(private val galriRexService: GalriRexService) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (galriRexService.magicSearchBinding != null) {
            galriRexService.magicSearchBinding?.root?.setOnClickListener(null)
        }
        galriRexService.magicSearchBinding?.imgSearch?.setImageResource(R.drawable.ic_magic_ball)
        galriRexService.searchLongPress = false
        val location = IntArray(2)
        galriRexService.magicSearchBinding?.root?.getLocationOnScreen(location)
        // This call overwrites the array, so the bounds check below uses the menu's position.
        galriRexService.magicMenuBinding?.root?.getLocationOnScreen(location)
        val menuPosition = location[0]
        val menuPositionY = location[1]

        // Example: a menu at (100, 200) with width 300 and height 400 spans x 100–400; a touch at
        // rawX 450 is outside and closes it.
        if (event!!.rawX < menuPosition || event.rawY < menuPositionY || event.rawX > menuPosition + galriRexService.magicMenuBinding?.root?.layoutParams?.width!! || event.rawY > menuPositionY + galriRexService.magicMenuBinding?.root!!.layoutParams.height
        ) {
            // The menu is removed only while it is attached to a window, meaning its window token
            // is non-null.
            galriRexService.magicMenuBinding?.root?.windowToken?.let {
                Log.e("eventWizardry", "MagicMenuTouchListener")
                GalriRexService.windowManager?.removeView(galriRexService.magicMenuBinding?.root)
                galriRexService.magicSearchBinding?.imgSearch?.visibility =
                    View.VISIBLE
            }
        }
        Handler(Looper.myLooper()!!).postDelayed({
        }, 100)
        return true
    }
}
