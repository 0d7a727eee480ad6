/*
 * Makes image views that a parent gains as children scale within their bounds;
 * ExitBottomSheetFragment sets it on a native ad MediaView with type 0. Type 0 applies CENTER_CROP
 * and silently ignores errors, and any other type applies FIT_CENTER and logs errors.
 */
package app.dialog2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ChildImageScaleListener(
    private  val type : Int
): ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        // Only children that are ImageView are changed; other children pass through untouched, and
        // removing a child does nothing.
        when(type){
            0->{
                try {
                    if (child is ImageView) {
                        val imageView = child
                        imageView.adjustViewBounds = true
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } catch (ignored: Exception) {
                }
            }
            else->{
                try {
                    if (child is ImageView) {
                        val imageView = child
                        imageView.adjustViewBounds = true
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                } catch (e: Exception) {
                    android.util.Log.e("CHECK_EXCEPTION", "populateNativeAd mediaView Fails - " + e.message)
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }
}
