/*
 * Builds an argument Bundle from the input text, translated text, country name and mic flag, then
 * shows a TextEnterFragment dialog on the given MainActivity and returns it. When the panel is not
 * opened from the mic, a scene-transition options bundle anchored on the entr_txt_parent view is
 * added as well.
 */
package app.dialog2

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.app.ActivityOptionsCompat
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

/** Opens the text panel over the home screen. */
class AppUtils {

    companion object {
        @JvmStatic
        fun showTextEnterFragment(appCompatActivity: MainActivity, inputText: String, translatedText: String, countryName: String, fromMic: Boolean): TextEnterFragment {
            val bundle = Bundle()
            bundle.putString("extra_input_text", inputText)
            bundle.putString("extra_translated_text", translatedText)
            bundle.putString("country_name", countryName)
            bundle.putBoolean("extra_if_mic_open", fromMic)

            // Any exception while preparing the transition is swallowed, so the dialog still
            // opens, just without the transition bundle.
            try {
                TextEnterFragment.mainActivity = appCompatActivity
                if (!fromMic) {
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(appCompatActivity, appCompatActivity.findViewById<FrameLayout>(
                        R.id.entr_txt_parent), "")
                    // The transition options are nested in the arguments under
                    // "EXTRA_VIEW_TREASATION", so the fragment receives them only through its
                    // arguments.
                    bundle.putBundle("EXTRA_VIEW_TREASATION", options.toBundle())
                }
            } catch (_: Exception) {

            }

            val fragment = TextEnterFragment()
            // On a finishing activity the fragment is still returned, but with no arguments and
            // never shown, so callers must not assume it is attached.
            if (!appCompatActivity.isFinishing) {
                fragment.arguments = bundle
                fragment.show(appCompatActivity.supportFragmentManager, "TextEnterFragment")
            }
            return fragment
        }
    }
}
