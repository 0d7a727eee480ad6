/*
 * Tests OncePerDayManager's day gates under Robolectric with a plain Application. The tests rely
 * on the manager keeping each gate's time under its own key in the app_preferences file, and they
 * move that time back by writing it directly instead of waiting.
 */
package com.example.magictranslator.magicUtils

import android.app.Application
import android.content.Context
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OncePerDayManagerTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val manager = OncePerDayManager(context)

    /**
     * commit() writes at once, so the manager's next read sees the older time. For example, days =
     * 1 stores now minus 86,400,000 ms.
     */
    private fun backdate(key: String, days: Long) =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putLong(key, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()

    @Test
    fun theDailyRewardIsOfferedAgainOnlyAfterADay() {
        // A fresh store has no time saved yet, so the reward screen is allowed at first.
        assertTrue(manager.canShowRewardedScreen())
        manager.set24HrsHasBeenPassed()
        assertFalse(manager.canShowRewardedScreen())
        backdate("last_ad_timestamp", 1)
        assertTrue(manager.canShowRewardedScreen())
    }

    @Test
    fun eachPopupKeepsItsOwnDay() {
        // Marks the splash popup as shown now.
        manager.premiumPopupSplashShow()
        assertFalse(manager.canShowPopupScreenSplash())
        // the home popup and the premium screen are counted apart from the splash popup
        assertTrue(manager.canShowPopupScreenHome())
        assertTrue(manager.canShowPremiumScreen())
        // A time two days back is enough to open the splash popup again.
        backdate("popup_splash_discount", 2)
        assertTrue(manager.canShowPopupScreenSplash())
    }
}
