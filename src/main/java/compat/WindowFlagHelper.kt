package compat

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Lets a full-screen premium screen draw into the display cutout (API 28 and above). */
object WindowFlagHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyAttributes(params: WindowManager.LayoutParams) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
