/*
 * Wraps a target and an integer kind as a zero-argument function whose invoke picks one branch by
 * kind and derives the result from the target. Kinds 0 and 1 return the target, kinds 3 to 7 call
 * a static helper on a picker class, and the rest read an ad manager's config name.
 */
package app.ads.tracking

import app.ads3.NativeAdHolder
import app.ads5.BannerAdManager
import app.ads5.InterstitialAdManager
import app.ads5.RewardedAdManager
import app.ads5.RewardedInterstitialAdManager
import com.github.torlevel.naraeimagepicker.ItemListDialogFragment
import com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity
import com.github.torlevel.naraeimagepicker.activity.`NaraePickerActivity$onCreate$9$1`
import com.github.torlevel.naraeimagepicker.fragment.AllFragment
import com.github.torlevel.naraeimagepicker.fragment.FileFragment
import com.github.torlevel.naraeimagepicker.fragment.FolderFragment
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity

// Supplies the value chosen by [kind]; the ad manager cases build a tracker named after their ad config.
class AdTrackerSupplier(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each branch's cast is the only type check, so a target that does not match its kind fails
     * when invoked, not when constructed.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> target as CamraTranslationActivity
        // No cast here, so any target, null included, comes back unchanged.
        1 -> target
        // A new tracker is built on every invoke, never cached.
        2 -> (target as NativeAdHolder).mAdConfigManager.name.let { AdAnalyticsTracker(it) }
        3 -> ItemListDialogFragment.b(target as ItemListDialogFragment)
        4 -> `NaraePickerActivity$onCreate$9$1`.a(target as NaraePickerActivity)
        5 -> AllFragment.b(target as AllFragment)
        6 -> FileFragment.c(target as FileFragment)
        7 -> FolderFragment.a(target as FolderFragment)
        8 -> (target as RewardedAdManager).adConfigManager.name.let { AdAnalyticsTracker(it) }
        9 -> (target as RewardedInterstitialAdManager).adConfigManager.name.let { AdAnalyticsTracker(it) }
        // Any kind not matched above, such as 11 or -1, falls to the interstitial branch below.
        10 -> (target as BannerAdManager).mAdConfigManager.name.let { AdAnalyticsTracker(it) }
        else -> (target as InterstitialAdManager).adConfigManager.name.let { AdAnalyticsTracker(it) }
    }
}
