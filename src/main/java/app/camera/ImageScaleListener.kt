/*
 * Turns a finished pinch into a single zoom call on the fragment's cameraSource. onScale returns
 * false, so scaleFactor at the end covers the whole pinch; nothing happens while cameraSource is
 * null.
 */
package app.camera

import android.view.ScaleGestureDetector

class ImageScaleListener (private val fragment: LiveCameraFragment): ScaleGestureDetector.OnScaleGestureListener {

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        return false
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {
        fragment.cameraSource?.zoom(scaleGestureDetector!!.scaleFactor)
    }
}
