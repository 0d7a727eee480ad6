/*
 * Handles a click that opens LanguageSelectionActivity for a result, taking the intent extras and
 * request code from a TranslationPair according to mode. Each branch first checks connectivity and
 * shows a no-internet toast when the status string is empty. Otherwise it starts the picker and
 * then dismisses the dialog held in dialogHolder, unless the activity behind context is finishing.
 * Modes 0 and 1 target the to-language with request code flags, while mode 2 and every other value
 * target the from-side with request code targetId.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import kotlin.jvm.internal.Ref
import network.ConnectivityUtils
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.model.TranslationPair

/**
 * dialogHolder is a shared reference, so the dialog can be assigned after this listener is built;
 * a null element simply skips the dismiss.
 */
class LanguagePickerClickListener(
    private val activity: Activity,
    private val config: TranslationPair,
    private val context: Context?,
    private val dialogHolder: Ref.ObjectRef<AlertDialog?>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            // Mode 0 sends the fixed label "OCRTo" and langesCodeTo, and the result comes back to
            // activity under request code config.flags.
            0 -> {
                if (ConnectivityUtils.getConnectivityStatusString(activity).isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivityForResult(
                        Intent(activity, LanguageSelectionActivity::class.java).also { intent ->
                            intent.putExtra("GetLangType", config.sourceId)
                            intent.putExtra("langselectionIntext", "OCRTo")
                            intent.putExtra("selecteeLangCode", config.langesCodeTo)
                            intent.putExtra("extra_check_download_lang", 1)
                        },
                        config.flags
                    )
                    // context is cast to Activity here, so it must be a non-null Activity whenever
                    // the picker is launched; the dismiss comes after the launch is requested.
                    if (!(context as Activity).isFinishing) dialogHolder.element?.dismiss()
                }
            }

            // Mode 1 builds the same intent and request code as mode 0.
            1 -> {
                if (ConnectivityUtils.getConnectivityStatusString(activity).isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivityForResult(
                        Intent(activity, LanguageSelectionActivity::class.java).also { intent ->
                            intent.putExtra("GetLangType", config.sourceId)
                            intent.putExtra("langselectionIntext", "OCRTo")
                            intent.putExtra("selecteeLangCode", config.langesCodeTo)
                            intent.putExtra("extra_check_download_lang", 1)
                        },
                        config.flags
                    )
                    if (!(context as Activity).isFinishing) dialogHolder.element?.dismiss()
                }
            }

            // Mode 2 and the else branch send the from-side label and code instead, with
            // config.targetId as the request code.
            2 -> {
                if (ConnectivityUtils.getConnectivityStatusString(activity).isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivityForResult(
                        Intent(activity, LanguageSelectionActivity::class.java).also { intent ->
                            intent.putExtra("GetLangType", config.sourceId)
                            intent.putExtra("langselectionIntext", config.langesSideFrom)
                            intent.putExtra("selecteeLangCode", config.langesCodeFrom)
                            intent.putExtra("extra_check_download_lang", 1)
                        },
                        config.targetId
                    )
                    if (!(context as Activity).isFinishing) dialogHolder.element?.dismiss()
                }
            }

            else -> {
                if (ConnectivityUtils.getConnectivityStatusString(activity).isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivityForResult(
                        Intent(activity, LanguageSelectionActivity::class.java).also { intent ->
                            intent.putExtra("GetLangType", config.sourceId)
                            intent.putExtra("langselectionIntext", config.langesSideFrom)
                            intent.putExtra("selecteeLangCode", config.langesCodeFrom)
                            intent.putExtra("extra_check_download_lang", 1)
                        },
                        config.targetId
                    )
                    if (!(context as Activity).isFinishing) dialogHolder.element?.dismiss()
                }
            }
        }
    }
}
