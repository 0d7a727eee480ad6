/*
 * Serves as one function object for three TextEnterFragment callbacks, chosen by mode: mode 0 is
 * the translate button click, mode 1 receives the translated text, and any other mode handles a
 * back press. Mode 1 dismisses the progress dialog that was shown before translating, shows the
 * result and its language label, and builds a HistoryTable row that is saved through the
 * fragment's viewModel. Every path returns Unit, so callers get no result back.
 */
package app.dialog2

import android.view.View
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class TextEnterResultHandler(
    private val fragment: TextEnterFragment,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val v = p1 as View
                logAnalyticsEvent("translate_BTN_clicked",
                    "translate_BTN_clicked"
                )
                // The translate button is disabled for a short time before translateWithAd runs,
                // which keeps a double tap from starting two translations.
                fragment.binding.btnTranslate?.disableViewTemporarily()
                fragment.translateWithAd(false, null)

            }
            1 -> {
                // A null or empty result only dismisses the progress dialog and shows a toast; no
                // history row is saved.
                val translation = p1 as String?
                if ((translation == null || translation.length == 0)) {

                    fragment.mProgressDialog.dismiss()

                    try {
                        Toast.makeText(
                            fragment.context, fragment.getString(R.string.translation_not_avalable_t),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: java.lang.Exception) {
                    }
                } else {


                    // The result panel is shown and the translate button hidden once a translation
                    // arrives.
                    if (fragment.binding != null) fragment.binding.translateview.visibiltyVisible()
                    fragment.binding.btnTranslate.visibiltyGone()

                    val fromLang: String = TinyDB.getInstance(
                        fragment.context
                    ).getString("from")
                    val toLang: String = TinyDB.getInstance(
                        fragment.context
                    ).getString("to")
                    // The time is formatted like "3:07 PM", kept in savedText and reused as the
                    // history row's time.
                    fragment.savedText = SimpleDateFormat("h:mm a").format(Date())
                    fragment.mProgressDialog.dismiss()
                    val toLangFullName: String = TinyDB.getInstance(
                        fragment.context
                    ).getString("tolangname")
                    // The label shows the shortened form of the stored target language name.
                    fragment.toLangName = TextEnterFragment.shortenLanguageName(toLangFullName)
                    fragment.binding.translatedTitleNew.text = fragment.toLangName
                    fragment.binding.tvTranslatedViewNewTwo.text = translation
                    val historyTable = HistoryTable()
                    // The row's title is the source text the user entered, and its
                    // translation_text is the result.
                    historyTable.title = fragment.inputText
                    historyTable.translation_text = translation


                    // The result panel is only shown when it is hidden; if it is already visible,
                    // nothing changes.
                    if (fragment.binding.translateToViewNew3.visibility == View.VISIBLE) {
                        // Do nothing
                    } else {


                        fragment.binding.translateToViewNew3.visibility = View.VISIBLE


                        if (fragment.binding.tvTranslatedViewNewTwo.text != null && fragment.binding.tvTranslatedViewNewTwo.text.length != 0) {
                            // For a translation longer than 138 characters, for example one of
                            // 139, "isViewMoreAnimShown" is set to true the first time; later long
                            // results find it already true and skip the write.
                            if (fragment.binding.tvTranslatedViewNewTwo.text.length > 138) {
                                if ((TinyDB.getInstance(fragment.context)
                                        .getBoolean(("isViewMoreAnimShown")) != true)
                                ) {
                                    TinyDB.getInstance(fragment.context)
                                        .putBoolean(("isViewMoreAnimShown"), true)
                                }
                            }
                        }

                    }
                    // language_to comes from fragment.toLang, while language_from is read fresh
                    // from TinyDB "from", which is also copied into fragment.fromLang.
                    historyTable.language_to = fragment.toLang
                    historyTable.time = fragment.savedText
                    historyTable.date = fragment.activity?.getCurrentDateText()
                    historyTable.status = 0
                    historyTable.language_from =
                        TinyDB.getInstance(fragment.context).getString("from")
                    fragment.fromLang =
                        TinyDB.getInstance(fragment.context).getString("from")

                    // The row is saved only after every field has been set.
                    fragment.viewModel.saveHistory(historyTable)


                }
            }
            else -> {
                val it = p1 as View
                logAnalyticsEvent("translator_scr_bP_click",
                    "translator_scr_bP_click"
                )

                // The coroutine runs in the fragment's scope, so its onDestroy cancels it.
                fragment.launch(Dispatchers.Main + fragment.coroutineContextHolder) {
                    // A press right after voice input only hides the keyboard.
                    if (TextEnterFragment.isVoiceActive) {
                        // The flag is reset so that the next back press reaches handleBackPress.
                        TextEnterFragment.isVoiceActive = false
                        fragment.hideKeyboard()
                    } else {
                        TextEnterFragment.handleBackPress(fragment)
                    }
                }

            }
        }

        return Unit
    }
}
