/*
 * Receives the detected source-language code for a pending text translation and decides how to
 * continue. The stored "from" language is updated in TinyDB (and on MainActivity's label) from the
 * detected code unless the code is "und". Both stored languages are then checked with
 * viewModel.isSupportedLanguage. A supported, different pair is translated through the view model.
 * Otherwise, voice input with text falls back to TranslateTask, and every other case opens the
 * language download dialog.
 */
package app.dialog2

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import language.LanguageUtils
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.Cancalbel
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.showLanguageDownloadDialog
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import translate.speech.text.translation.voicetranslator.model.TranslationPair

class TextTranslateCallback(
    val fragment: TextEnterFragment,
    val isVoiceInput: Boolean,
    val inputText: String?,
    val activity: FragmentActivity,
    val context: Context,
    val model: TranslationPair,
) : (String?) -> Unit {
    override fun invoke(detectedCode: String?) {
        // The "noOfTranslation" counter is incremented on every call, before any check, so runs
        // that end in the download dialog are counted too.
        TinyDB.getInstance(fragment.context).putInt(
            "noOfTranslation",
            TinyDB.getInstance(fragment.context).getInt("noOfTranslation") + 1
        )
        // A null code throws a NullPointerException here, so callers must always pass a value.
        val fromCode = detectedCode!!
        var result = false
        // The undetermined code "und" leaves the stored languages untouched and checks whatever
        // "from" and "to" already hold.
        if (fromCode.contentEquals("und")) {
            val isSupportedFrom = fragment.viewModel.isSupportedLanguage(
                TinyDB.getInstance(fragment.context).getString("from")
            )
            result = isSupportedFrom && fragment.viewModel.isSupportedLanguage(
                TinyDB.getInstance(fragment.context).getString("to")
            )
        } else {
            if (!fromCode.contentEquals("")) {
                val toFullLanguage = LanguageUtils.getLanguageName(fromCode)
                // Only a code that resolves to a non-empty name overwrites "from" and
                // "fromlangname". An empty or unknown code falls back to the previously stored
                // source.
                if (toFullLanguage != null && !toFullLanguage.contentEquals("")) {
                    (fragment.activity as? MainActivity)?.transFromTV?.text =
                        TextEnterFragment.shortenLanguageName(toFullLanguage)
                    TinyDB.getInstance(fragment.context).putString("from", fromCode)
                    TinyDB.getInstance(fragment.context).putString("fromlangname", toFullLanguage)
                }
            }
            // The support check reads "from" back from TinyDB, so it sees the code just stored
            // above.
            val isSupportedFrom = fragment.viewModel.isSupportedLanguage(
                TinyDB.getInstance(fragment.context).getString("from")
            )
            result = isSupportedFrom && fragment.viewModel.isSupportedLanguage(
                TinyDB.getInstance(fragment.context).getString("to")
            )
        }
        if (result) {
            // If both languages are the same, nothing further happens: no translation, no dialog
            // and no toast.
            if (!fragment.checkSameLanguage()) {
                fragment.viewModel.translateText(
                    TinyDB.getInstance(fragment.context).getString("from"),
                    TinyDB.getInstance(fragment.context).getString("to"),
                    fragment.inputText!!
                )
            }
        } else if (isVoiceInput) {
            // This checks the constructor's inputText, while the task is given fragment.inputText;
            // a null constructor value throws.
            if (inputText!!.isNotEmpty()) {
                TranslateTask(fragment)
                    .execute(fragment.inputText)
                fragment.translationMode =
                    Cancalbel.TrueValue
            } else {
                // Voice input with empty text opens the download dialog but leaves the progress
                // dialog and its flag as they are.
                showLanguageDownloadDialog(
                    activity,
                    context,
                    model
                )
            }
        } else {
            showLanguageDownloadDialog(
                activity,
                context,
                model
            )
            // Only this non-voice fallback closes the progress dialog, clears
            // MainActivity.isProgressDialogShow and shows the internet_req toast.
            if (fragment.mProgressDialog.isShowing) {
                fragment.mProgressDialog.dismiss()
                MainActivity.isProgressDialogShow = false
            }
            Toast.makeText(context, fragment.getString(R.string.internet_req), Toast.LENGTH_SHORT).show()
        }
    }
}
