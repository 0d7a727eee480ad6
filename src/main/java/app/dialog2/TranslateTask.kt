/*
 * Translates the first string parameter on a background thread, then applies the result to
 * TextEnterFragment on the main thread. doInBackground reads the stored from and to language
 * codes, records them on the fragment, and turns any translation failure into an empty string.
 * onPostExecute treats an empty result as "not available" and shows a toast. Any other result is
 * displayed, counted, and saved as a HistoryTable entry. Before that save, a matching earlier
 * entry is looked up and its id is sent to HistoryDaoTask.
 */
package app.dialog2

import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import app.ads4.HistoryDaoTask
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import language.LanguageUtils
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.Cancalbel
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class TranslateTask(val fragment: TextEnterFragment) : AsyncTask<Any, Any, Any>() {
    override fun doInBackground(vararg params: Any): Any {
        // Each parameter is cast to String? outside the try block, so a non-String argument throws
        // instead of producing an empty result.
        val strings = params.map { it as String? }
        fragment.fromLang = TinyDB.getInstance(fragment.context).getString("from")
        fragment.toLang = TinyDB.getInstance(fragment.context).getString("to")
        var str = ""
        // A missing first parameter, a null translation caught by !!, or any thrown exception all
        // return the empty string.
        return try {
            ActivityUtils.translate(strings[0]!!, fragment.fromLang, fragment.toLang)!!
        } catch (e: Exception) {
            str
        }
    }

    override fun onPostExecute(result: Any) {
        // result holds the translated text, or an empty string when translation failed.
        val stringCurrentTime = result as String
        // Any exception, such as a null binding, stops the remaining UI and history updates;
        // it is logged and the progress dialog is closed.
        try {
            val binding = fragment.binding
            // Results are applied only when translationMode equals Cancalbel.TrueValue. In any
            // other mode no view changes, and the progress dialog is left as it is.
            if (fragment.translationMode == Cancalbel.TrueValue) {
                visibiltyVisible(binding!!.translateview)
                if (stringCurrentTime == "") {
                    fragment.mProgressDialog.dismiss()
                    MainActivity.setProgressDialogShow(false)
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(translate.speech.text.translation.voicetranslator.R.string.translation_not_avalable_t),
                        0
                    ).show()
                } else {
                    // Counts successful translations under "translate_connects"; a stored 4
                    // becomes 5.
                    fragment.viewModel.adsManager.tinyDB.putInt(
                        "translate_connects",
                        fragment.viewModel.adsManager.tinyDB.getInt("translate_connects") + 1
                    )
                    visibiltyGone(binding.btnTranslate)
                    TinyDB.getInstance(fragment.context).getString("from")
                    TinyDB.getInstance(fragment.context).getString("to")
                    // The time string uses the "h:mm a" pattern, giving text such as "9:05 PM",
                    // and is later stored as the history time.
                    fragment.savedText = SimpleDateFormat("h:mm a").format(Date())
                    fragment.mProgressDialog.dismiss()
                    MainActivity.setProgressDialogShow(false)
                    binding.tvTranslatedViewNewTwo.text = stringCurrentTime
                    // The target language name is looked up from the stored "to" code and passed
                    // through shortenLanguageName before it is shown.
                    fragment.toLangName = TextEnterFragment.Companion.shortenLanguageName(LanguageUtils.getLanguageName(TinyDB.getInstance(fragment.context).getString("to")).toString())
                    binding.translatedTitleNew.text = fragment.toLangName
                    val fromLangName = TinyDB.getInstance(fragment.context).getString("fromlangname")
                    binding.transFromFrag.text = fromLangName
                    val historyTable = HistoryTable()
                    // The history title is the source text as typed in the input field.
                    historyTable.title = binding.writeSomethingDiloag.text.toString()
                    historyTable.translation_text = stringCurrentTime
                    // 8 is View.GONE, so this block runs only when the result area is not yet
                    // shown.
                    if (binding.translateToViewNew3.visibility == 8) {
                        run {
                            binding.translateToViewNew3.visibility = View.VISIBLE
                            val resultText = binding.tvTranslatedViewNewTwo.text
                            if (!(resultText == null || resultText.length == 0)) {
                                // For results longer than 138 characters, isViewMoreAnimShown is
                                // set to true the first time only; once true it is never written
                                // again here.
                                if (binding.tvTranslatedViewNewTwo.text.length > 138) {
                                    val isViewMoreAnimShown = TinyDB.getInstance(fragment.context).getBoolean("isViewMoreAnimShown")
                                    if (!isViewMoreAnimShown) {
                                        TinyDB.getInstance(fragment.context).putBoolean("isViewMoreAnimShown", true)
                                    }
                                }
                            }
                        }
                    }
                    historyTable.language_to = fragment.toLang
                    historyTable.time = fragment.savedText
                    historyTable.date = fragment.activity?.let { getCurrentDateText(it) }
                    // -88 means no matching history entry was found
                    var id = -88
                    // A new entry starts with status 0 and takes status 1 only from a matching
                    // earlier entry.
                    historyTable.status = 0
                    historyTable.language_from = TinyDB.getInstance(fragment.context).getString("from")
                    fragment.fromLang = TinyDB.getInstance(fragment.context).getString("from")
                    // iSize is -1 for an empty list, which skips the scan.
                    val iSize = fragment.viewModel.adsManager.historyTableList.size - 1
                    if (iSize >= 0) {
                        // The scan does not stop at the first match. An entry matches only if its
                        // title, translation text, from code and to code all equal the new
                        // entry's. With several matches, id ends up as the last one, and status
                        // becomes 1 if any match had status 1.
                        for (i in 0..iSize) {
                            val table = fragment.viewModel.adsManager.historyTableList[i] as HistoryTable
                            val oldTitle = table.title
                            val newTitle = historyTable.title
                            if (oldTitle == newTitle) {
                                val oldText = table.translation_text
                                val newText = historyTable.translation_text
                                if (oldText == newText) {
                                    val oldFrom = table.language_from
                                    val newFrom = historyTable.language_from
                                    if (oldFrom == newFrom) {
                                        val oldTo = table.language_to
                                        val newTo = historyTable.language_to
                                        if (oldTo == newTo) {
                                            id = table.id
                                            if (table.status == 1) {
                                                historyTable.status = 1
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When a match exists, HistoryDaoTask with mode 0 receives a fresh
                    // HistoryTable that carries only the matched id. The new entry is then passed
                    // to saveHistory whether or not a match was found.
                    if (id != -88) {
                        fragment.viewModel.adsManager.historyDAO.let {
                            HistoryDaoTask(
                                it,
                                0
                            ).execute(HistoryTable().apply {
                                this.id = id
                            })
                        }
                    }
                    fragment.viewModel.saveHistory(historyTable)
                }
            }
        } catch (e: Exception) {
            // Closing the dialog is itself guarded, so an exception here cannot escape the catch
            // block before the progress flag is reset and the error is logged.
            runCatching { fragment.mProgressDialog.dismiss() }
            MainActivity.setProgressDialogShow(false)
            Log.e("TranslateTask", "Failed to apply translation result", e)
        }
    }
}
