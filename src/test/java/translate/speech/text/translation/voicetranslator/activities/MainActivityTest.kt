package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumTimerBinding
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

/** The home screen is the hub: each card opens its feature's screen, and that screen starts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachCardOpensItsScreen() {
        LocalServers.start()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, intent?.component?.className)
            Robolectric.buildActivity(screen, intent).setup()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun drawerItemsOpenThePaywallTheShareSheetThePolicyAndTheExitSheet() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerPremium).performClick()
        val paywall = shadowOf(home).nextStartedActivity.component!!.className
        assertEquals(true, paywall.contains(".activities.Pre"))
        home.findViewById<View>(R.id.drawerShare).performClick()
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        home.findViewById<View>(R.id.drawerPrivacy).performClick()
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)
        home.findViewById<View>(R.id.drawerExit).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, home.supportFragmentManager.findFragmentByTag("exit")?.isAdded)
    }

    @Test
    fun theAppLanguageChosenFromTheDrawerBecomesTheLocale() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerLanguage).performClick()
        val screen = Robolectric.buildActivity(AppLanguageSelectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_app_lang)
        val size = View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 8000, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_app_lang).text == "Spanish" }
            .findViewById<View>(R.id.cl_parent).performClick()
        screen.findViewById<View>(R.id.iv_tick).performClick()
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", screen.resources.configuration.locales[0].language)
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun theHomeAsksToNotifyAndCountsTheOfferDown() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        TinyDB.getInstance(controller.get()).putLong("offerEndTime", System.currentTimeMillis() + 3_600_000)
        val home = controller.setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        val banner = PremiumTimerBinding.bind(home.findViewById(R.id.premiumTimer))
        assertEquals(View.VISIBLE, banner.root.visibility)
        assertEquals("00" to "59", banner.tvHours.text.toString() to banner.tvMinutes.text.toString())
    }

    @Test
    fun theRatingSheetWaitsSevenDaysAfterALowRatingAndIsNotOfferedOnceRated() {
        val db = TinyDB.getInstance(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        db.putBoolean("is7DaysRatingSet", true)
        db.putLong("saveTime7Days", now + 60_000)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
        db.putLong("saveTime7Days", now - 1)
        assertTrue(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
        db.putBoolean("isRatingShown", true)
        assertFalse(Robolectric.buildActivity(MainActivity::class.java).setup().get().ratingdialoguee("expandViewBackPress"))
    }
}
