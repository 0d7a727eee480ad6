/*
 * Tests DictionaryActivity and DictionaryHistoryActivity together. Words are submitted through the
 * SearchView or through a faked speech result, and awaitMain polls the word view for the answer.
 * wordRow lays out the recent list and the history list by hand so rows can be found by their text
 * and clicked. The history part then selects all rows, confirms the delete dialog, and watches the
 * DAO's live list until it is empty. Two shorter tests cover an interstitial that fails to show
 * and a purchase passed through reportPurchase being stored in TinyDB.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.awaitMain
import translate.speech.text.translation.voicetranslator.appUntils.goOnline
import translate.speech.text.translation.voicetranslator.appUntils.reportPurchase

/**
 * Dictionary: words looked up by typing and by voice show their meanings from the dictionary
 * service, an unknown word is told, and the history keeps the words until they are deleted.
 */
@RunWith(RobolectricTestRunner::class)
class DictionaryActivityTest {

    @Test
    fun wordsAreLookedUpAndKeptInTheHistoryUntilDeleted() {
        LocalServers.start()
        val controller = Robolectric.buildActivity(DictionaryActivity::class.java)
        // The application comes from a controller that is built but not yet created. Network
        // state, the permission and the recognizer can then be set before onCreate runs.
        val app = controller.get().application
        goOnline(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Registering a resolver for ACTION_RECOGNIZE_SPEECH means an activity exists to handle
        // the speech request.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ResolveInfo())
        val activity = controller.setup().get()
        val word = activity.findViewById<TextView>(R.id.word)

        // With true as the second argument the query is submitted, which starts the lookup. The
        // word view shows the word once the service answers.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("hello", true)
        awaitMain { word.text.toString() == "hello" }
        // The visible response panel and a non-empty meanings list show that the answer was
        // displayed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cn_response).visibility)
        assertTrue((activity.findViewById<RecyclerView>(R.id.rv_dictionary).adapter?.itemCount ?: 0) > 0)

        activity.findViewById<View>(R.id.iv_speak).performClick()
        val listening = shadowOf(activity).nextStartedActivityForResult.intent
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("friend"))
        shadowOf(activity).receiveResult(listening, Activity.RESULT_OK, spoken)
        awaitMain { word.text.toString() == "friend" }
        assertEquals("friend", word.text.toString())

        activity.findViewById<SearchView>(R.id.search_view).setQuery("qwxz", true)
        // qwxz has no entry, so the no_result_find toast is shown instead of a meaning.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.no_result_find), ShadowToast.getTextOfLatestToast())

        // A word looked up again stays in the history once; a recent word opens again.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("hello", true)
        awaitMain { word.text.toString() == "hello" }
        val recent = activity.findViewById<RecyclerView>(R.id.rv_history)
        // The recent list holds hello and friend. The unknown word is not kept, as the history
        // count further down confirms.
        awaitMain { (recent.adapter?.itemCount ?: 0) >= 2 }
        wordRow(recent, "friend", R.id.wordTxt).findViewById<View>(R.id.frame_layout).performClick()
        awaitMain { word.text.toString() == "friend" }
        assertEquals("friend", word.text.toString())

        activity.findViewById<View>(R.id.iv_history).performClick()
        // The history activity may start after a delay, so the started activity is polled.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val history = Robolectric.buildActivity(DictionaryHistoryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        awaitMain { (list.adapter?.itemCount ?: 0) >= 3 }
        // One date header and two words: the repeated hello is kept once, and the unknown word is
        // not kept at all.
        assertEquals("a date and the two words", 3, list.adapter?.itemCount)
        wordRow(list, "hello", R.id.wordTxt).findViewById<View>(R.id.frame_layout).performClick()
        // Outside selection mode, a tap reopens the word, sent as the dictionary_word extra.
        assertEquals("hello", shadowOf(history).nextStartedActivity.getStringExtra("dictionary_word"))
        history.findViewById<View>(R.id.delete_button).performClick()
        wordRow(list, "hello", R.id.wordTxt).findViewById<View>(R.id.frame_layout).performClick()
        assertEquals("a tap in selection mode selects", 1, (list.adapter as adapters.DictionaryHistoryAdapter).selectedItems.size())
        // Select all, then delete, opens a confirmation dialog whose yes button performs the
        // deletion.
        history.findViewById<View>(R.id.checkbox_selectAll).performClick()
        history.findViewById<View>(R.id.cl_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        var left: List<*>? = null
        // observeForever needs no lifecycle owner. The live list is watched until the deletion
        // empties it.
        history.myModel.adsManager.dictionaryHistoryTableDAO.getAllHistoryLive().observeForever { left = it }
        awaitMain { left?.isEmpty() == true }
        assertEquals(0, left?.size)
    }

    private fun wordRow(list: RecyclerView, text: String, textId: Int): View {
        // An exact 2000-pixel square gives room to lay out the rows, so first can find the one
        // showing the text. first throws if no row matches.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(textId)?.text?.toString() == text }
    }

    /** An interstitial that fails to show on the way to the history is dropped, and the history opens. */
    @Test
    fun anInterstitialThatFailsToShowStillLeadsOn() {
        val activity = Robolectric.buildActivity(DictionaryActivity::class.java).setup().get()
        goOnline(activity.application)
        var ad: InterstitialAd? = null
        // A real load call whose callback keeps the ad. The ad is then installed as the model's
        // main interstitial and enabled.
        InterstitialAd.load(activity, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) { ad = loaded }
        })
        ShadowLooper.idleMainLooper()
        activity.myModel.inters.mainInterstitialAd = ad
        activity.myModel.inters.isMainInterstitialEnabled = true

        Thread.sleep(1000)
        activity.findViewById<View>(R.id.iv_history).performClick()
        // The failure is reported by calling the ad's callback directly. The model must drop the
        // ad and still start the history activity.
        ad!!.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(0, "not shown", "test"))
        assertEquals(null, activity.myModel.inters.mainInterstitialAd)
        assertEquals(DictionaryHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRemoveAdsPurchaseThatGooglePlayReportsIsKept() {
        LocalServers.start()
        val dictionary = Robolectric.buildActivity(DictionaryActivity::class.java).setup().get()
        val flag = "remove_ads_one_time_purchase_inter_close"
        // reportPurchase is given the same string that the activity is expected to store as a
        // TinyDB boolean. The flag is polled until it becomes true.
        reportPurchase(dictionary, flag)
        awaitMain { TinyDB.getInstance(dictionary).getBoolean(flag) }
        assertTrue(TinyDB.getInstance(dictionary).getBoolean(flag))
    }
}
