/*
 * Clears the overlay when Home or Recent Apps is pressed. Both handlers empty the service's shared
 * extracted text. If the translation result view is attached, they blank its text and remove it
 * from the window manager, and they also remove the details view if that is attached. The two
 * handlers run the same steps, and only the Home handler logs.
 */
package com.example.magictranslator.service

import android.util.Log
import com.example.magictranslator.magicUtils.HardwareKeyWatcher

class HardwareKeyListener : HardwareKeyWatcher.OnHardwareKeysPressedListener {
    override fun onHomePressed() {
        // This is cleared on every press, even when no overlay is showing.
        GalriRexService.extractedText = ""
        // Only the result view's attachment gates the cleanup; the details view is removed together
        // with it when it is attached.
        if (GalriRexService.translatedBinding?.root?.parent != null) {
            Log.e("HardwareKeyWatcher", "action invoke callback")
            GalriRexService.translatedBinding?.txtTranslatedText?.text = ""
            GalriRexService.windowManager?.removeView(GalriRexService.translatedBinding?.root)
            // WindowManager.removeView throws for a view that is not attached, so the details view
            // gets its own parent check.
            if (GalriRexService.translatedDetailsBinding?.root?.parent != null) {
                GalriRexService.windowManager?.removeView(GalriRexService.translatedDetailsBinding?.root)
            }
        }
    }

    override fun onRecentAppsPressed() {
        GalriRexService.extractedText = ""
        if (GalriRexService.translatedBinding?.root?.parent != null) {
            GalriRexService.translatedBinding?.txtTranslatedText?.text = ""
            GalriRexService.windowManager?.removeView(GalriRexService.translatedBinding?.root)
            if (GalriRexService.translatedDetailsBinding?.root?.parent != null) {
                GalriRexService.windowManager?.removeView(GalriRexService.translatedDetailsBinding?.root)
            }
        }
    }
}
