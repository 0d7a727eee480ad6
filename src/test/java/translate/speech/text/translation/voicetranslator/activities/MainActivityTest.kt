/*
 * Robolectric tests for the home screen each build a fresh MainActivity, click a card or drawer
 * item or press back, then check the started intent, the added fragment, or TinyDB values.
 * Robolectric records started activities rather than running them, so tests read each one with
 * nextStartedActivity and build the target themselves where its start matters. Some tests write
 * TinyDB keys before setup because the home reads them while it starts.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumTimerBinding
import app.dialog2.ExitBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The home screen is the hub: each card opens its feature's screen, and that screen starts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachCardOpensItsScreen() {
        // The opened screens are also started, so LocalServers is running for them.
        LocalServers.start()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // linkedMapOf keeps insertion order, so cards are clicked in this order and the first card
        // that fails stops the test.
        val cards = linkedMapOf<Int, Class<out Activity>>(
            R.id.cardCamera to CamraTranslationActivity::class.java,
            R.id.cardConversation to ConversationActivity::class.java,
            R.id.cardDictionary to DictionaryActivity::class.java,
            R.id.cardPhraseBook to PhraseBookHomeActivity::class.java,
            R.id.cardFavorites to FavoriteTranslationActivity::class.java,
            R.id.cardHistory to HistoryTranslationActivity::class.java,
            R.id.drawerSettings to AppSettingsActivity::class.java,
            R.id.cardMagic to MagicTranslatorActivity::class.java,
            R.id.cardImage to com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity::class.java,
            R.id.transFromTV to LanguageSelectionActivity::class.java
        )
        for ((card, screen) in cards) {
            home.findViewById<View>(card).performClick()
            // One intent is taken per click; a card that starts nothing gives null and fails the
            // class check.
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, intent?.component?.className)
            // Each target is set up from the home's own intent, so it must start with the extras
            // the home gave it.
            Robolectric.buildActivity(screen, intent).setup()
            // Work posted by the new screen runs before the next card is clicked.
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun drawerItemsOpenThePaywallTheShareSheetThePolicyAndTheExitSheet() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerPremium).performClick()
        val paywall = shadowOf(home).nextStartedActivity.component!!.className
        // Only a part of the paywall's class name is checked.
        assertEquals(true, paywall.contains(".activities.Pre"))
        home.findViewById<View>(R.id.drawerShare).performClick()
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        home.findViewById<View>(R.id.drawerPrivacy).performClick()
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)
        home.findViewById<View>(R.id.drawerExit).performClick()
        ShadowLooper.idleMainLooper()
        // The exit sheet is a fragment tagged exit; it is added once the looper runs the pending
        // transaction.
        assertEquals(true, home.supportFragmentManager.findFragmentByTag("exit")?.isAdded)
    }

    @Test
    fun theAppLanguageChosenFromTheDrawerBecomesTheLocale() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerLanguage).performClick()
        val screen = Robolectric.buildActivity(AppLanguageSelectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_app_lang)
        // The box is 8000 by 8000 px so that the language list lays out enough rows to include
        // Spanish.
        val size = View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 8000, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_app_lang).text == "Spanish" }
            .findViewById<View>(R.id.cl_parent).performClick()
        screen.findViewById<View>(R.id.iv_tick).performClick()
        // Both the default locale and the screen's configuration must change to es.
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", screen.resources.configuration.locales[0].language)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun theHomeAsksToNotifyAndCountsTheOfferDown() {
        // The controller is built but not set up, so TinyDB can be written before the home reads
        // it while starting.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The offer ends one hour from now.
        TinyDB.getInstance(controller.get()).putLong("offerEndTime", System.currentTimeMillis() + 3_600_000)
        val home = controller.setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        val banner = PremiumTimerBinding.bind(home.findViewById(R.id.premiumTimer))
        assertEquals(View.VISIBLE, banner.root.visibility)
        // With 3,600,000 ms left, a little time passes before the banner shows, so it reads 00
        // hours and 59 minutes.
        assertEquals("00" to "59", banner.tvHours.text.toString() to banner.tvMinutes.text.toString())
        banner.crossPremBannerIcon.performClick()
        // Two seconds of main-looper time let the banner finish hiding.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, banner.root.visibility)
    }

    @Test
    fun backShowsTheExitSheetWhichBackClosesAndExitLeaves() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val sheet = home.supportFragmentManager.findFragmentByTag("exit") as ExitBottomSheetFragment
        // A back key on the sheet's dialog closes only the sheet, and the home stays open.
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val again = home.supportFragmentManager.findFragmentByTag("exit") as ExitBottomSheetFragment
        again.requireView().findViewById<View>(R.id.btnExit).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aFreshInstallHasOneLanguagePairThatTheCameraAndConversationShowAndSwapSwaps() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads two TextViews of any activity as a from and to pair.
        val pair = { a: Activity, from: Int, to: Int -> a.findViewById<TextView>(from).text.toString() to a.findViewById<TextView>(to).text.toString() }
        // On a fresh install the home shows English to Spanish.
        assertEquals("English" to "Spanish", pair(home, R.id.transFromTV, R.id.transToTV))
        val camera = Robolectric.buildActivity(CamraTranslationActivity::class.java).setup().get()
        assertEquals("English" to "Spanish", pair(camera, R.id.tv_source_lang, R.id.tv_target_lang))
        home.findViewById<View>(R.id.imgSwap).performClick()
        assertEquals("Spanish" to "English", pair(home, R.id.transFromTV, R.id.transToTV))
        // The conversation screen is built after the swap and shows the swapped pair, so it
        // follows the stored pair.
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        assertEquals("Spanish" to "English", pair(conversation, R.id.tv_source_lang, R.id.tv_target_lang))
        val db = TinyDB.getInstance(home)
        // The stored codes are swapped as well.
        assertEquals("es" to "en", db.getString("from") to db.getString("to"))
    }

    @Test
    fun theRatingSheetWaitsSevenDaysAfterALowRatingAndIsNotOfferedOnceRated() {
        val db = TinyDB.getInstance(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        db.putBoolean("is7DaysRatingSet", true)
        // The wait time lies a minute in the future, so the sheet is refused.
        db.putLong("saveTime7Days", now + 60_000)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
        // One millisecond in the past means the wait is over and the sheet is offered.
        db.putLong("saveTime7Days", now - 1)
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
        // Once isRatingShown is true, the sheet is refused whatever the time.
        db.putBoolean("isRatingShown", true)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
    }
}
