/*
 * Handles the clicks of TextEnterFragment's text entry screen, choosing the action by the mode
 * fixed when the listener is built, so each view gets its own instance. Every branch works on the
 * fragment's binding views, its speech and keyboard state, and the language settings kept in
 * TinyDB under "from", "to", "fromlangname" and "tolangname". Some branches pass the work on: mode
 * 1 opens TextTranslationDialog, modes 3 and 4 start LanguageSelectionActivity for a result, and
 * mode 6 calls MainActivity's voice input. The default branch runs ML Kit language identification
 * before the translation is spoken. Where the input is cleared, the keyboard is reopened by
 * posting TextEnterKeyboardRunnable mode 1 to the input field.
 */
package app.dialog2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.copyToClipboard
import translate.speech.text.translation.voicetranslator.appUntils.disableViewTemporarily
import translate.speech.text.translation.voicetranslator.appUntils.getClipboardText
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.memoryCounter
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import com.google.mlkit.nl.languageid.LanguageIdentification
import timber.log.Timber
import app.dialog.CallbackAdapter

/**
 * Modes 0 to 8 each have their own branch in onClick, and any other value speaks the shown
 * translation.
 */
class TextEnterClickListener(
    private val fragment: TextEnterFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Each mode handles the click of a different view of the text entry screen
        when (mode) {
            0 -> {

                // A null context means the fragment is detached, and the copy is then skipped; the
                // cast requires the host context to be an Activity.
                fragment.context?.let {
                    (it as Activity).copyToClipboard(fragment.binding.tvTranslatedViewNewTwo.text.toString())

                }


            }



            1 -> {


                logAnalyticsEvent("translator_fullscr_icon_click",
                    "translator_fullscr_icon_click"
                )

                // Clears MainActivity's shared observerTextTranslation value before the
                // full-screen dialog opens.
                MainActivity.observerTextTranslation.value = false

                // A visible speaking animation is taken to mean speech is playing, so it is
                // stopped and the button reset rather than left running behind the dialog.
                if (fragment.binding.speakAnimNewFragment.visibility == View.VISIBLE) {
                    fragment.ttsHelper?.stopSpeaking()
                    fragment.resetSpeakButton()
                }

                val bundle = Bundle()
                // The dialog gets the shown translation, the target language name from
                // "tolangname", and a favourite flag that starts as false.
                bundle.putString("translated_text", fragment.binding.tvTranslatedViewNewTwo.text.toString())
                bundle.putString("country_name", TinyDB.getInstance(fragment.context).getString("tolangname"))
                bundle.putBoolean("is_text_added_in_fav", false)

                // The dialog is kept in fragment.translationDialog and shown with tag "K" through
                // the host's fragment manager, so the host must be an AppCompatActivity.
                fragment.translationDialog = TextTranslationDialog().apply { arguments = bundle }
                fragment.translationDialog?.show(
                    (fragment.context as AppCompatActivity).supportFragmentManager,
                    "K"
                )
            }

            2 -> {

                fragment.stopSpeakingUi()

                if ((fragment.binding != null)) {

                    // Posting runs the runnable only after this click has finished, so focus and
                    // the keyboard come back after the field is cleared and the result panel
                    // hidden.
                    fragment.binding.writeSomethingDiloag.post(TextEnterKeyboardRunnable(fragment, 1))

                    fragment.binding.writeSomethingDiloag.setText("")
                    // The result panel is hidden because the input it belonged to has just been
                    // cleared.
                    fragment.binding.translateToViewNew3.visibiltyGone()

                }

            }

            3->{



                // Modes 3 and 4 differ only in this flag, the TinyDB key sent as
                // "selecteeLangCode" ("from" or "to"), and the request code.
                LanguageSelectionActivity.fromLangSelection = true
                fragment.stopSpeakingUi()

                if (fragment.activity != null) {
                    // No language screen is started while the host MainActivity is finishing.
                    if (!(fragment.activity as MainActivity).isFinishing) {

                        memoryCounter = 2

                        val intent = Intent(fragment.activity, LanguageSelectionActivity::class.java)

                        // Both language buttons send the same "GetLangType" and
                        // "langselectionIntext" extras, so the selection screen tells them apart
                        // only by the flag and the request code.
                        intent.putExtra("GetLangType", 2)
                        intent.putExtra("langselectionIntext", "OCRTo")
                        intent.putExtra(
                            "selecteeLangCode",
                            TinyDB.getInstance(fragment.activity).getString("from")
                        )

                        // The activity starts the screen, so the result goes to the activity with
                        // request code languagesFrom, not to the fragment.
                        fragment.activity?.startActivityForResult(intent, MainActivity.languagesFrom)
                    }

                }



            }

            4->{



                LanguageSelectionActivity.fromLangSelection = false
                fragment.stopSpeakingUi()

                if (fragment.activity != null) {
                    if (!(fragment.activity as MainActivity).isFinishing) {

                        memoryCounter = 2

                        val intent = Intent(fragment.activity, LanguageSelectionActivity::class.java)

                        intent.putExtra("GetLangType", 2)
                        intent.putExtra("langselectionIntext", "OCRTo")
                        intent.putExtra(
                            "selecteeLangCode",
                            TinyDB.getInstance(fragment.activity).getString("to")
                        )

                        fragment.activity?.startActivityForResult(intent, MainActivity.languagesTo)
                    }

                }
            }

            5->{


                // The swap works only while translateToViewNew3 is visible; otherwise the click
                // does nothing.
                if (fragment.binding.translateToViewNew3.visibility == View.VISIBLE) {

                    fragment.hideKeyboard()

                    fragment.stopSpeakingUi()
                    Timber.tag("MainA_swipe_btn_click")
                        .d("MainActivity Swip button is clicked")

                    val fromTextLang =
                        TinyDB.getInstance(fragment.activity).getString("fromlangname")
                    val fromTextLangCode = TinyDB.getInstance(fragment.activity).getString("from")
                    val toTextLang = TinyDB.getInstance(fragment.activity).getString("tolangname")
                    val toTextLangCode = TinyDB.getInstance(fragment.activity).getString("to")

                    // Names are compared ignoring case, so "English" and "english" count as the
                    // same language and give the toast instead of a swap.
                    if (!fromTextLang.equals(toTextLang, true)) {

                        // All four values were read before any write, so the codes and names can
                        // be swapped crosswise without losing either pair.
                        TinyDB.getInstance(fragment.activity).putString("from", toTextLangCode)
                        TinyDB.getInstance(fragment.activity).putString("to", fromTextLangCode)
                        TinyDB.getInstance(fragment.activity).putString("tolangname", fromTextLang)
                        TinyDB.getInstance(fragment.activity).putString("fromlangname", toTextLang)


                        // The greedy regex removes everything from the first "(" to the last ")",
                        // so "Chinese (Simplified)" becomes "Chinese " with a trailing space; the
                        // !! throws if a stored name is null.
                        val toLang = toTextLang!!.replace("\\(.*\\)".toRegex(), "")
                        val fromLang = fromTextLang!!.replace("\\(.*\\)".toRegex(), "")


                        // The source label now shows the old target language, and the target label
                        // the old source.
                        fragment.binding.transFromFrag.text = TextEnterFragment.shortenLanguageName(toLang)
                        fragment.binding.transToFrag.text = TextEnterFragment.shortenLanguageName(fromLang)

                        // A failed swap animation is ignored, since the swap is already saved by
                        // then.
                        try {
                            val myAnim: Animation = AnimationUtils.loadAnimation(
                                fragment.activity,
                                R.anim.route_image_animation
                            )
                            fragment.binding.fromToFrag.startAnimation(myAnim)
                        } catch (exception: Exception) {
                        }

                        if ((fragment.binding != null) && (fragment.binding.translateview.visibility == View.VISIBLE)) {
                            if ((fragment.binding != null)) fragment.binding.translateview.visibiltyGone()
                        }

                        // The old translation is held first so that the translation and the input
                        // can change places.
                        val textToBeSwapped = fragment.binding.tvTranslatedViewNewTwo.text
                        fragment.binding.tvTranslatedViewNewTwo.text = fragment.binding.writeSomethingDiloag.text!!
                        fragment.binding.writeSomethingDiloag.setText(textToBeSwapped)


                    } else {
                        try {
                            Toast.makeText(
                                fragment.activity,
                                fragment.getString(R.string.source_and_tran_not_name),
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            6->{


                            // Mode 6 starts voice input through the host MainActivity.
                            if (fragment.activity != null) {
                                logAnalyticsEvent("translator_speech_TO_text_click",
                                    "translator_speech_TO_text_click"
                                )


                                // If inputMethodManager has not been set yet, the safe call skips
                                // hiding the keyboard.
                                fragment.inputMethodManager?.hideSoftInputFromWindow(fragment.requireView().windowToken, 0);


                                (fragment.activity as MainActivity).voiceToTextFromFragment()
                            }


            }

            7->{

                // Mode 7 pastes the clipboard into the input field; any exception while reading it
                // is swallowed.
                try {
                    fragment.activity?.let { activity ->

                        if (activity.getClipboardText().isEmpty() || activity.getClipboardText() == null) {

                            Toast.makeText(
                                activity,
                                fragment.getString(R.string.no_txt_selected),
                                Toast.LENGTH_SHORT
                            ).show()

                        } else {
                            fragment.binding.writeSomethingDiloag.setText(activity.getClipboardText())
                            // Moves the cursor to the end of the pasted text.
                            fragment.binding.writeSomethingDiloag.setSelection(fragment.binding.writeSomethingDiloag.length());
                        }

                    }

                } catch (exception: java.lang.Exception) {
                }
            }

            8->{

                // Mode 8 begins a new translation: it stops speech, hides both result panels,
                // clears the input and reopens the keyboard.
                logAnalyticsEvent("new_translate_btn_clicked",
                    "new_translate_btn_clicked"
                )



                fragment.stopSpeakingUi()

                if ((fragment.binding != null)) fragment.binding.translateview.visibiltyGone()
                if ((fragment.binding != null)) fragment.binding.writeSomethingDiloag.setText("")
                if ((fragment.binding != null)) fragment.binding.translateToViewNew3.visibiltyGone()

                if ((fragment.binding != null)) fragment.binding.writeSomethingDiloag.post(TextEnterKeyboardRunnable(fragment, 1))


            }

            else->{

                // The speak button is disabled for 1000 ms so that quick repeated taps do not
                // start speech twice.
                if ((fragment.binding != null)) disableViewTemporarily(fragment.binding.mImageSpeak, 1000)

                // Reads the translated text that is shown; if it is empty, a t_empty_string toast
                // is shown instead of speaking.
                val text = fragment.binding?.tvTranslatedViewNewTwo?.text.toString()


                if (text.isEmpty()) {
                    Toast.makeText(
                        fragment.context, fragment.getString(R.string.t_empty_string),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The text's language is identified. On success, CallbackAdapter mode 1 speaks
                    // the text in it; on failure, TextEnterFailureListener reports it.
                    val languageIdentifier = LanguageIdentification.getClient()
                    // The client is closed in the complete listener, which runs after either
                    // success or failure.
                    languageIdentifier.identifyLanguage(text)
                        .addOnSuccessListener { code -> CallbackAdapter(1, fragment, text)(code) }
                        .addOnFailureListener(TextEnterFailureListener(fragment))
                        .addOnCompleteListener { languageIdentifier.close() }
                }


            }
        }


    }
}
