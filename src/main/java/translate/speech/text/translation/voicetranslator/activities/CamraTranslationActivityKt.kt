/*
 * Extension helpers for dp conversion, screen size, cache image files, progress dialogs,
 * visibility and margins, which Java sees as static methods of CamraTranslationActivityKt. The
 * visibilty helpers change visibility only from certain states and swallow exceptions, while hide,
 * show and gone set the value unconditionally. For margins, setMarginFromConstant takes dp and
 * converts it through dpToPixel, while setMargins takes raw pixels.
 */
@file:JvmName("CamraTranslationActivityKt")

package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import translate.speech.text.translation.voicetranslator.R

/**
 * Multiplies by the display density and truncates toward zero. For example, 3 dp at density 2.625
 * gives 7.875 and returns 7, and 16 dp gives exactly 42.
 */
fun Context.dpToPixel(dp: Int): Int =
    (dp * applicationContext.resources.displayMetrics.density).toInt()

/**
 * Height in physical pixels, read into a new DisplayMetrics on every access and never cached.
 */
val Activity.screenHeight: Int
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

val Activity.screenWidth: Int
    get() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

/**
 * Creates an empty, uniquely named .jpg in a folder under cacheDir named after the app_name
 * string, and returns it for the caller to write into.
 */
fun Activity.getCachedEditedImage(): File {
    // The prefix is IMG_, a 14-digit timestamp and an underscore. createTempFile adds random
    // characters after it, so two calls in the same second still get distinct files.
    val imageFileName = "IMG" + "_" + SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        .format(Date()) + "_"
    val storageDir = File(cacheDir, getString(R.string.app_name))
    // mkdir creates only this one level under cacheDir. If it fails, createTempFile throws an
    // IOException.
    if (!storageDir.exists()) {
        storageDir.mkdir()
    }
    return File.createTempFile(imageFileName, ".jpg", storageDir)
}

/**
 * The new message is set only on a dialog that is not showing; if the dialog is already up, the
 * text is ignored. Any exception from show is caught and dropped.
 */
fun ProgressDialog.showProgressBar(text: String) {
    try {
        if (!this.isShowing) {
            this.setMessage(text)
            this.show()
        }
    } catch (e: Exception) {
    }
}

fun ProgressDialog.hideProgressBar() {
    try {
        if (this.isShowing) {
            this.dismiss()
        }
    } catch (e: Exception) {
    }
}

/**
 * Moves the view to VISIBLE from either GONE or INVISIBLE, unlike the gone and invisible helpers,
 * which act only on a VISIBLE view.
 */
fun View.visibiltyVisible() {
    try {
        if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
            this.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
    }
}

/**
 * An INVISIBLE view stays INVISIBLE here; only a VISIBLE one becomes GONE.
 */
fun View.visibiltyGone() {
    try {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
        }
    } catch (e: Exception) {
    }
}

// Callers also pass the view as an argument.
@JvmName("visibiltyVisibleOf") fun visibiltyVisible(view: View) = view.visibiltyVisible()
@JvmName("visibiltyGoneOf") fun visibiltyGone(view: View) = view.visibiltyGone()
@JvmName("visibiltyInvisibleOf") fun visibiltyInvisible(view: View) = view.visibiltyInvisible()

fun View.visibiltyInvisible() {
    try {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.INVISIBLE
        }
    } catch (e: Exception) {
    }
}

/**
 * Arguments are in dp and are converted through dpToPixel. A null view does nothing, and a view
 * with a null context gets zero for every margin.
 */
fun View?.setMarginFromConstant(mLeft: Int, mTop: Int, mRight: Int, mBottom: Int) {
    if (this != null) {
        try {
            val left = this.context?.dpToPixel(mLeft) ?: 0
            val top = this.context?.dpToPixel(mTop) ?: 0
            val right = this.context?.dpToPixel(mRight) ?: 0
            val bottom = this.context?.dpToPixel(mBottom) ?: 0
            // Only ConstraintLayout, FrameLayout and RecyclerView params are handled, and any
            // other type is left unchanged. Left and right map to start and end, so in a
            // right-to-left layout mLeft lands on the right edge. No layout pass is requested
            // here.
            when (layoutParams) {
                is ConstraintLayout.LayoutParams -> {
                    (layoutParams as ConstraintLayout.LayoutParams).marginStart = left
                    (layoutParams as ConstraintLayout.LayoutParams).marginEnd = right
                    (layoutParams as ConstraintLayout.LayoutParams).topMargin = top
                    (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = bottom
                }
                is FrameLayout.LayoutParams -> {
                    (layoutParams as FrameLayout.LayoutParams).marginStart = left
                    (layoutParams as FrameLayout.LayoutParams).marginEnd = right
                    (layoutParams as FrameLayout.LayoutParams).topMargin = top
                    (layoutParams as FrameLayout.LayoutParams).bottomMargin = bottom
                }
                is RecyclerView.LayoutParams -> {
                    (layoutParams as RecyclerView.LayoutParams).marginStart = left
                    (layoutParams as RecyclerView.LayoutParams).marginEnd = right
                    (layoutParams as RecyclerView.LayoutParams).topMargin = top
                    (layoutParams as RecyclerView.LayoutParams).bottomMargin = bottom
                }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * hide, show and gone set visibility unconditionally and, unlike the visibilty helpers, are not
 * wrapped in try.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Takes raw pixels, not dp. It does nothing unless the params are MarginLayoutParams, which also
 * rules out a view with no params yet.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        requestLayout()
    }
}
