package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.camera.LiveCameraFragment

/** A tap on recognised text on the live page translates what the camera reads (as its capture button does). */
class LiveCameraGestureListener(private val fragment: LiveCameraFragment, private val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (fragment.graphicOverlay?.graphicAt(e.rawX, e.rawY) == null) return false
        fragment.translateRecognizedText()
        return true
    }
}
