package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.example.magictranslator.repository.TranslatorRepository

/**
 * Screen helpers (keyboard, focus, sizes), the ad switch, and the online translation path: text
 * goes to the web translation endpoint through TranslatorRepository.
 */
object ActivityUtils {

    /** Online translation of [text] from [from] into [to]; "" when the service cannot be reached. */
    @JvmStatic
    fun translate(text: String, from: String?, to: String?): String? =
        TranslatorRepository.getTranlation(text, from, to)

    /** The same translation, with the languages first. */
    @JvmStatic
    fun translateText(from: String?, to: String?, text: String): String? = translate(text, from, to)

    /** True while ads may show: the user has neither premium nor the remove-ads purchase. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val prefs = TinyDB.getInstance(context)
        return !prefs.getBoolean("is_premium") && !prefs.getBoolean("remove_ads_one_time_purchase_inter_close")
    }

    /** The screen resizes for the keyboard, so typed text stays in view. */
    @JvmStatic
    fun prepare(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity != null) hideKeyboard(activity)
    }

    @JvmStatic
    fun clearFocus(activity: Activity) {
        activity.currentFocus?.clearFocus()
        hideKeyboard(activity)
    }

    @JvmStatic
    fun beforeBackPressed(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun beforeFinishWithResult(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
