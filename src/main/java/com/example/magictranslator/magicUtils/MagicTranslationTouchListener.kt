/*
 * Closes the translation overlay when a touch lands outside its on-screen bounds, removing both
 * translated windows and clearing the shared extracted text.
 */
package com.example.magictranslator.magicUtils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.example.magictranslator.service.GalriRexService

class MagicTranslationTouchListener(private val galriRexService: GalriRexService) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        Log.e("eventWizardry", "MagicTranslationTouchListener")
        if (GalriRexService.translatedBinding != null) {
            GalriRexService.translatedBinding?.root?.setOnClickListener(null)
        }
        val arrayOfInt = IntArray(2)
        galriRexService.magicSearchBinding?.root?.getLocationOnScreen(arrayOfInt)
        // This call overwrites the array, so the bounds come from the translated view's position.
        GalriRexService.translatedBinding?.root?.getLocationOnScreen(arrayOfInt)
        val i = arrayOfInt[0]
        val j = arrayOfInt[1]
        when {
            // The box uses layoutParams width and height; a missing binding or params throws here.
            event!!.rawX < i || event.rawY < j
                    || event.rawX > i + GalriRexService.translatedBinding?.root?.layoutParams?.width!!
                    || event.rawY > j + GalriRexService.translatedBinding?.root?.layoutParams?.height!! -> {
                // The window token is non-null only while attached, so removeView is not called on
                // a detached view.
                GalriRexService.translatedBinding?.root?.windowToken?.let {
                    GalriRexService.extractedText = ""
                    GalriRexService.windowManager?.removeView(GalriRexService.translatedBinding?.root)
                    GalriRexService.windowManager?.removeView(GalriRexService.translatedDetailsBinding?.root)
                }
            }
        }
        Handler(Looper.myLooper()!!).postDelayed({ }, 100)
        return true
    }
}
