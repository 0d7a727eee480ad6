package translate.speech.text.translation.voicetranslator.activities

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R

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
}
