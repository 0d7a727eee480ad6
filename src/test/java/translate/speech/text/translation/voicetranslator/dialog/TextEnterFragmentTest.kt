/*
 * Tests MainActivity's text panel. Before each test the home is built and TinyDB is given the pair
 * "en" to "fr" with the target name French. Each test then changes "to", may go online, and opens
 * the panel from a home card through openPanel. Results are read from tvTranslatedViewNewTwo after
 * awaitMain and compared as exact Spanish strings. spanishRow filters and lays out the picker's
 * list to find the Spanish row, and speech is checked through ShadowTextToSpeech once the engine's
 * init succeeds.
 */
package translate.speech.text.translation.voicetranslator.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.RatingBottomSheetFragment
import app.dialog2.TextTranslationDialog
import com.google.mlkit.nl.translate.TranslateRemoteModel
import config.RemoteConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import android.speech.tts.TextToSpeech
import kotlinx.coroutines.runBlocking
import java.util.Locale
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.startVoice

/** The home's text panel: typed and spoken texts are translated into the picked language. */
@RunWith(RobolectricTestRunner::class)
class TextEnterFragmentTest {
    /**
     * Set in openHome before every test.
     */
    private lateinit var home: MainActivity

    @Before
    fun openHome() {
        LocalServers.start()
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Stored before any panel opens, so the panel reads this pair when it starts.
        TinyDB.getInstance(home).putString("from", "en")
        TinyDB.getInstance(home).putString("to", "fr")
        TinyDB.getInstance(home).putString("tolangname", "French")
    }

    @Test
    fun typedTextIsTranslatedIntoThePickedLanguageAndReadAloud() {
        // Online here; the offline test leaves the phone offline to reach the on-device path.
        goOnline(home)
        val panel = openPanel(R.id.entr_txt_parent)
        // Registers a Spanish voice and reports init success, so later speak calls reach the
        // shadow engine.
        val voice = startVoice(panel.ttsHelper!!, "es")
        panel.binding.languageTo.performClick()
        val picking = shadowOf(home).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(LanguageSelectionActivity::class.java, picking).setup().get()
        spanishRow(picker).findViewById<View>(R.id.ln_parent).performClick()
        shadowOf(home).receiveResult(picking, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The pick stores the code "es", while the label shows the name "Spanish".
        assertEquals("es", TinyDB.getInstance(home).getString("to"))
        assertEquals("Spanish", panel.binding.transToFrag.text.toString())

        panel.binding.writeSomethingDiloag.setText("hello friend")
        panel.binding.btnTranslate.performClick()
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.isNotEmpty() }
        assertEquals("hola amigo", panel.binding.tvTranslatedViewNewTwo.text.toString())
        // With chatCount still below the limit, no rewarded sheet is created.
        assertNull("within the free translations no ad is asked for", panel.rewardedBottomSheet)
        panel.binding.mImageSpeak.performClick()
        awaitMain { voice.lastSpokenText != null }
        assertEquals("hola amigo", voice.lastSpokenText)
        // The swap turns the pair round and brings the translation up as the new input.
        panel.binding.fromToFrag.performClick()
        // After the swap, "from" and "to" trade places.
        assertEquals("es" to "en", TinyDB.getInstance(home).getString("from") to TinyDB.getInstance(home).getString("to"))
        assertEquals("hola amigo", panel.binding.writeSomethingDiloag.text.toString())
    }

    @Test
    fun anEmptyTextIsNotTranslated() {
        val panel = openPanel(R.id.entr_txt_parent)
        // Whitespace only counts as empty. The expected outcome is a toast, chatCount still 0 and
        // no result text.
        panel.binding.writeSomethingDiloag.setText("   ")
        panel.binding.btnTranslate.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(home.getString(R.string.t_empty_string), ShadowToast.getTextOfLatestToast())
        assertEquals(0, panel.repository.chatCount)
        assertEquals("", panel.binding.tvTranslatedViewNewTwo.text.toString())
    }

    @Test
    fun offlineAPairIsTranslatedOnTheDeviceOnceBothModelsAreDownloaded() {
        TinyDB.getInstance(home).putString("to", "es")
        val panel = openPanel(R.id.entr_txt_parent)
        // Deletes the Spanish model so the translate press finds a missing model.
        panel.repository.modelManager.deleteDownloadedModel(TranslateRemoteModel.Builder("es").build())
        panel.binding.writeSomethingDiloag.setText("hello friend")
        panel.binding.btnTranslate.performClick()
        awaitMain { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertTrue("the missing model is offered for download", ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // Nothing is translated while the model is missing.
        assertEquals("", panel.binding.tvTranslatedViewNewTwo.text.toString())

        val picker = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        // The download icon starts the model download; the test waits until Spanish is available.
        spanishRow(picker).findViewById<View>(R.id.iv_next_icon).performClick()
        awaitMain { panel.repository.isLanguageAvailable("es") }
        // The button takes no second tap within a second.
        Thread.sleep(1000)
        awaitMain { panel.binding.btnTranslate.isEnabled }
        panel.binding.btnTranslate.performClick()
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.isNotEmpty() }
        assertEquals("hola amigo", panel.binding.tvTranslatedViewNewTwo.text.toString())

        // The downloaded language's tick asks, then deletes the model; a running download's spinner cancels it.
        val offersDownload = { spanishRow(picker).findViewById<View>(R.id.iv_next_icon).visibility == View.VISIBLE }
        spanishRow(picker).findViewById<View>(R.id.iv_next_complete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { offersDownload() }
        assertTrue(offersDownload())
        assertFalse(panel.repository.isLanguageAvailable("es"))
        spanishRow(picker).findViewById<View>(R.id.iv_next_icon).performClick()
        // Starts a download and at once taps its spinner; the cancelled download must leave the
        // model absent.
        spanishRow(picker).findViewById<View>(R.id.iv_next_icon_progres).performClick()
        awaitMain { offersDownload() }
        assertTrue(offersDownload())
        assertFalse(panel.repository.isLanguageAvailable("es"))
    }

    @Test
    fun pastTheFreeTranslationsARewardedAdEarnsMore() {
        goOnline(home)
        TinyDB.getInstance(home).putString("to", "es")
        val panel = openPanel(R.id.entr_txt_parent)
        val limit = panel.repository.chatCountLimit
        // Setting chatCount equal to the limit makes the next translate go past the free
        // translations.
        panel.repository.chatCount = limit
        panel.binding.writeSomethingDiloag.setText("hello")
        panel.binding.btnTranslate.performClick()
        val quota = RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota
        // Runs pending fragment transactions so the rewarded sheet's view exists before it is
        // read.
        panel.childFragmentManager.executePendingTransactions()
        assertEquals(home.getString(R.string.reward_message, quota), panel.rewardedBottomSheet!!.requireView().findViewById<TextView>(R.id.tvMobileNote).text.toString())
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.isNotEmpty() }
        assertEquals("hola", panel.binding.tvTranslatedViewNewTwo.text.toString())
        // The limit grows by the quota; for example, a limit of 10 with a quota of 5 becomes 15.
        assertEquals(limit + quota, panel.repository.chatCountLimit)
        val saved = { runBlocking { panel.repository.getAllHistory() }.count { it.title == "hello" } }
        // This wait should never be met, so it runs the full five seconds. That gives any
        // duplicate history save time to appear before the count is checked.
        awaitMain { saved() > 1 }
        assertEquals("one reward, one translation", 1, saved())
    }

    @Test
    fun spokenTextIsTranslated() {
        goOnline(home)
        TinyDB.getInstance(home).putString("to", "es")
        val panel = openPanel(R.id.cardVoice)
        // The voice card starts the speech recognizer as the panel opens.
        val listening = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.action)
        // Returns a recognizer result holding one phrase.
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good friend"))
        shadowOf(home).receiveResult(listening, Activity.RESULT_OK, spoken)
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.isNotEmpty() }
        assertEquals("buenos amigo", panel.binding.tvTranslatedViewNewTwo.text.toString())
    }

    @Test
    fun theFirstBackFromTheFullScreenResultAsksForARatingAndALowOneGoesToFeedback() {
        goOnline(home)
        TinyDB.getInstance(home).putString("to", "es")
        val panel = openPanel(R.id.entr_txt_parent)
        val fullScreen = translatedInFullScreen(panel, "hello")

        fullScreen.binding!!.btnBack.performClick()
        // The first back press shows the rating sheet under the tag "expandViewBackPress".
        awaitMain { (home.supportFragmentManager.findFragmentByTag("expandViewBackPress") as RatingBottomSheetFragment?)?.binding != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("expandViewBackPress") as RatingBottomSheetFragment
        assertTrue("the result stays open behind the sheet", fullScreen.isAdded)
        val submit = sheet.binding!!.b_4
        // Submit stays disabled until a rating is given.
        assertFalse(submit.isEnabled)
        val stars = sheet.binding!!.d as SimpleRatingBar
        // One DPAD_RIGHT press moves the rating from 0 to 1 star.
        stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(1f, stars.rating)
        assertTrue("a low rating enables submit", submit.isEnabled)
        submit.performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(home).nextStartedActivity.action)
        // A low rating sends feedback through ACTION_SENDTO and sets "is7DaysRatingSet".
        assertTrue(TinyDB.getInstance(home).getBoolean("is7DaysRatingSet"))

        // Asked once: the next back closes the result.
        fullScreen.binding!!.btnBack.performClick()
        awaitMain { !fullScreen.isAdded }
        assertFalse(fullScreen.isAdded)
    }

    @Test
    fun theFullScreenResultStarsItsTranslationSpeaksAtOnceAndClosesBackToThePanel() {
        goOnline(home)
        TinyDB.getInstance(home).putString("to", "es")
        // Marks the rating as already shown, so back closes the result without a sheet.
        TinyDB.getInstance(home).putBoolean("isRatingShown", true)
        // The home's speech engine is the last one created. It gets a Spanish voice and a
        // successful init, and the full-screen result speaks through it.
        val homeVoice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        ShadowTextToSpeech.addLanguageAvailability(Locale("es"))
        homeVoice.onInitListener.onInit(TextToSpeech.SUCCESS)
        val panel = openPanel(R.id.entr_txt_parent)
        val fullScreen = translatedInFullScreen(panel, "hello")
        // A history entry with status 1 counts as starred; each fav tap toggles it.
        val starred = { runBlocking { panel.repository.getAllHistory() }.any { it.title == "hello" && it.status == 1 } }

        fullScreen.binding!!.fav.performClick()
        awaitMain(starred)
        assertTrue(starred())
        fullScreen.binding!!.fav.performClick()
        awaitMain { !starred() }
        assertFalse(starred())

        fullScreen.binding!!.speackTextInputDiloag.performClick()
        awaitMain { homeVoice.lastSpokenText != null }
        assertEquals("hola", homeVoice.lastSpokenText)

        fullScreen.binding!!.btnBack.performClick()
        awaitMain { !fullScreen.isAdded }
        panel.binding.recordVoiceInputDialog.performClick()
        val listening = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(listening, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("good friend")))
        // Waits for the panel's result to change from the earlier "hola".
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.toString() != "hola" }
        // startsWith lets the check pass if more text follows the translation.
        assertTrue(panel.binding.tvTranslatedViewNewTwo.text.startsWith("buenos amigo"))
        // Only one text panel may exist after the full-screen result closes and voice input runs.
        assertEquals(1, home.supportFragmentManager.fragments.count { it is TextEnterFragment })
    }

    /** Translates [text] in [panel] and opens the result full screen. */
    private fun translatedInFullScreen(panel: TextEnterFragment, text: String): TextTranslationDialog {
        panel.binding.writeSomethingDiloag.setText(text)
        panel.binding.btnTranslate.performClick()
        awaitMain { panel.binding.tvTranslatedViewNewTwo.text.isNotEmpty() }
        panel.binding.viewFullScreen.performClick()
        // The full-screen result is the fragment tagged "K"; the wait lasts until its binding
        // exists.
        awaitMain { (home.supportFragmentManager.findFragmentByTag("K") as TextTranslationDialog?)?.binding != null }
        return home.supportFragmentManager.findFragmentByTag("K") as TextTranslationDialog
    }

    /** Taps the home's [card] and waits for the text panel it opens. */
    private fun openPanel(card: Int): TextEnterFragment {
        home.findViewById<View>(card).performClick()
        // Waits until the panel fragment is attached before returning it.
        awaitMain { home.text_enter_fragment?.isAdded == true }
        return home.text_enter_fragment!!
    }

    private fun spanishRow(picker: LanguageSelectionActivity): View {
        // Filtering leaves the Spanish rows at the top of the list.
        picker.findViewById<SearchView>(R.id.search_language).setQuery("Spanish", false)
        val list = picker.findViewById<RecyclerView>(R.id.rv_languages)
        // An exact 2000-pixel spec for both sides, so the list creates enough rows to hold the
        // match.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        awaitMain { true }
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        // Matches by prefix, so a row whose text continues past "Spanish" still counts; first()
        // throws if no row matches.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.tv_trans)?.text?.startsWith("Spanish") == true }
    }
}
