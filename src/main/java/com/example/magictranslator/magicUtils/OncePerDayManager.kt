/*
 * Keeps five independent once-per-day gates in the private "app_preferences" SharedPreferences
 * file: the rewarded ad, the premium screen, and the home, home-IAP and splash popups. Each gate
 * uses two keys, a timestamp and a shown/consumed flag. Its marker method writes both together
 * when the item is shown. Its canShow method returns true once at least one whole day has passed
 * since that timestamp, clearing the flag as it does so. Before that, it returns true only while
 * the flag is unset. The marker call after showing is what closes a gate; canShow never writes a
 * timestamp.
 */
package com.example.magictranslator.magicUtils

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

class OncePerDayManager(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    /**
     * These key strings are what is stored on the device, so renaming one makes existing saved
     * values unreachable.
     */
    private val LAST_AD_TIMESTAMP_KEY = "last_ad_timestamp"
    private val REWARD_AD_CONSUMED = "reward_Ad_consumed"
    private val LAST_PREMIUM_TIMESTAMP_KEY = "premium_ad_timestamp"
    private val PREMIUM_SCR_VIEWED = "premium_scr_viewed"
    private val SHOW_POPUP_HOME = "popup_home_discount"
    private val POPUPP_HOME_VIEW = "popup_home_view"
    private val SHOW_POPUP_Splash = "popup_splash_discount"
    private val POPUPP_Splash = "popup_splash_view"
    private val SHOW_POPUP_HomeIap = "popup_HomeIap_discount"
    private val POPUPP_HomeIap = "popup_HomeIap_view"
    /**
     * toDays truncates, so a gap of 23 h 59 min gives 0 (false) and 24 h gives 1 (true). If no
     * timestamp is stored, the 0 default makes the gap the whole epoch time, so the check passes.
     * A clock set backwards gives a negative gap and false.
     */
    private fun hasOneDayPassed(lastRunTimestamp: Long, currentTimestamp: Long): Boolean {
        val timeDifference = currentTimestamp - lastRunTimestamp
        return TimeUnit.MILLISECONDS.toDays(timeDifference) >= 1
    }


    /**
     * Applies the same whole-day rule to the premium-screen gate. The three helpers below repeat
     * it for each popup gate.
     */
    private fun hasPremiumViewed(lastRunTimestamp: Long, currentTimestamp: Long): Boolean {
        val timeDifference = currentTimestamp - lastRunTimestamp
        return TimeUnit.MILLISECONDS.toDays(timeDifference) >= 1
    }

    private fun hasPremiumViewedHome(lastRunTimestamp: Long, currentTimestamp: Long): Boolean {
        val timeDifference = currentTimestamp - lastRunTimestamp
        return TimeUnit.MILLISECONDS.toDays(timeDifference) >= 1
    }
    private fun hasPremiumViewedHomeIap(lastRunTimestamp: Long, currentTimestamp: Long): Boolean {
        val timeDifference = currentTimestamp - lastRunTimestamp
        return TimeUnit.MILLISECONDS.toDays(timeDifference) >= 1
    }
    private fun hasPremiumViewedSplash(lastRunTimestamp: Long, currentTimestamp: Long): Boolean {
        val timeDifference = currentTimestamp - lastRunTimestamp
        return TimeUnit.MILLISECONDS.toDays(timeDifference) >= 1
    }

    /**
     * Clears only the flag. The old timestamp stays until set24HrsHasBeenPassed writes a new one.
     */
    private fun resetAdStatus() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(REWARD_AD_CONSUMED, false)
        editor.apply()
    }

    private fun resetPremiumViewStatus() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(PREMIUM_SCR_VIEWED, false)
        editor.apply()
    }

    private fun resetPremiumViewStatusHome() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(POPUPP_HOME_VIEW, false)
        editor.apply()
    }
    private fun resetPremiumViewStatusHomeIap() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(POPUPP_HomeIap, false)
        editor.apply()
    }
    private fun resetPremiumViewStatusSplash() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(POPUPP_Splash, false)
        editor.apply()
    }

    /**
     * Example: popup marked at time T. At T+2h no day has passed and the stored flag is true, so
     * the result is false. At T+30h the flag is cleared and the result is true. Every later call
     * also returns true until premiumPopupHomeHomeShow stamps a new time.
     */
    fun canShowPopupScreenHome(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastRunTimestamp = sharedPreferences.getLong(SHOW_POPUP_HOME, 0)

        if (hasPremiumViewedHome(lastRunTimestamp, currentTimestamp)) {
            resetPremiumViewStatusHome()
            return true
        }
        // This is reached only when a recent timestamp exists. A missing flag defaults to false
        // and yields true.
        return !sharedPreferences.getBoolean(POPUPP_HOME_VIEW, false)
    }
    fun canShowPopupScreenHomeIap(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastRunTimestamp = sharedPreferences.getLong(SHOW_POPUP_HomeIap, 0)

        if (hasPremiumViewedHomeIap(lastRunTimestamp, currentTimestamp)) {
            resetPremiumViewStatusHomeIap()
            return true
        }
        return !sharedPreferences.getBoolean(POPUPP_HomeIap, false)
    }

    fun canShowPopupScreenSplash(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastRunTimestamp = sharedPreferences.getLong(SHOW_POPUP_Splash, 0)

        if (hasPremiumViewedSplash(lastRunTimestamp, currentTimestamp)) {
            resetPremiumViewStatusSplash()
            return true
        }
        return !sharedPreferences.getBoolean(POPUPP_Splash, false)
    }

    fun canShowPremiumScreen(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastRunTimestamp = sharedPreferences.getLong(LAST_PREMIUM_TIMESTAMP_KEY, 0)

        if (hasPremiumViewed(lastRunTimestamp, currentTimestamp)) {
            resetPremiumViewStatus()
            return true
        }
        return !sharedPreferences.getBoolean(PREMIUM_SCR_VIEWED, false)
    }


    /**
     * Same gate logic for the rewarded ad, keyed by LAST_AD_TIMESTAMP_KEY and REWARD_AD_CONSUMED.
     */
    fun canShowRewardedScreen(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val lastRunTimestamp = sharedPreferences.getLong(LAST_AD_TIMESTAMP_KEY, 0)

        if (hasOneDayPassed(lastRunTimestamp, currentTimestamp)) {
            resetAdStatus()
            return true
        }
        return !sharedPreferences.getBoolean(REWARD_AD_CONSUMED, false)
    }

    /**
     * Writes the timestamp and flag in one editor, so the pair is stored together. apply persists
     * it in the background.
     */
    fun premiumPopupHomeHomeShow() {
        val editor = sharedPreferences.edit()
        editor.putLong(SHOW_POPUP_HOME, System.currentTimeMillis())
        editor.putBoolean(POPUPP_HOME_VIEW, true)
        editor.apply()
    }

    fun premiumPopupHomeIapShow() {
        val editor = sharedPreferences.edit()
        editor.putLong(SHOW_POPUP_HomeIap, System.currentTimeMillis())
        editor.putBoolean(POPUPP_HomeIap, true)
        editor.apply()
    }

    fun premiumPopupSplashShow() {
        val editor = sharedPreferences.edit()
        editor.putLong(SHOW_POPUP_Splash, System.currentTimeMillis())
        editor.putBoolean(POPUPP_Splash, true)
        editor.apply()
    }

    fun premiumScreenViewedOnce() {
        val editor = sharedPreferences.edit()
        editor.putLong(LAST_PREMIUM_TIMESTAMP_KEY, System.currentTimeMillis())
        editor.putBoolean(PREMIUM_SCR_VIEWED, true)
        editor.apply()
    }

    /**
     * Marks the rewarded ad as consumed now. canShowRewardedScreen then returns false until a
     * whole day has passed.
     */
    fun set24HrsHasBeenPassed() {
        val editor = sharedPreferences.edit()
        editor.putLong(LAST_AD_TIMESTAMP_KEY, System.currentTimeMillis())
        editor.putBoolean(REWARD_AD_CONSUMED, true)
        editor.apply()
    }
}
