/*
 * Implements one function object with four behaviours, chosen by caseId, which decides how ctx,
 * target, extra and the argument p1 are cast. Case 0 stores a loaded native ad on the phrase
 * adapter's db and renders it. Case 1 speaks entered text through the fragment's TTS helper. Case
 * 2 reacts to an AdLoadResult by opening a paywall, retrying an ad load or showing a rewarded ad.
 * Any other case attaches a banner from a BannerAdManager held in a Ref. Constructor values must
 * match caseId, because a mismatch only throws when invoke casts them.
 */
package adapters

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads4.AdsManager
import app.ads5.BannerAdManager
import config.RemoteConfigHolder
import app.dialog.CallbackAdapter
import app.dialog2.DeferredAction
import app.dialog2.FragmentAction
import app.dialog2.TextEnterTranslateAction
import app.dialog2.TextTranslationDialog
import network.ConnectivityUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.activities.PreHowFreeOldActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumActivitySimple
import translate.speech.text.translation.voicetranslator.activities.PremiumFreeVsPaidActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumHowFreeTrailWorkActivity
import translate.speech.text.translation.voicetranslator.activities.PremiumValuePropositionActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.populateNativeAdViewWithShimmer
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import translate.speech.text.translation.voicetranslator.R

/**
 * Shared callback whose behaviour is chosen by [caseId]:
 * 0 native ad loaded, 1 detected language spoken out, 2 bottom sheet result,
 * otherwise banner ad attached to a layout.
 */
class ActionCallback(
    val ctx: Any?,
    val target: Any?,
    val extra: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Always selects case 1, so ctx is the dialog, which may be null, target is the fragment and
     * extra is the text to speak.
     */
    constructor(
        ctx: TextTranslationDialog?,
        target: TextEnterFragment,
        extra: String,
        isEnglish: Boolean
    ) : this(ctx, target, extra, 1)

    /**
     * The type of p1 depends on caseId: NativeAd, language code String, AdLoadResult, then
     * AdView. A mismatched cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // Only 0, 1 and 2 have their own branch; every other caseId, such as 3 or -1, takes the
        // banner branch.
        when (caseId) {
            0 -> {
                // Each cast throws ClassCastException if the constructor arguments were built for
                // a different case.
                val view = ctx as View
                val adapter = target as PhraseBookAdapter
                val holder = extra as NativeAdViewHolder
                val nativeAd = p1 as NativeAd
                val activity = view.context as PhraseBookHomeActivity
                logAdEvent(activity, "Phrase Native between Loaded")
                logDebug("CHECK_AD", "Phrase Native between Loaded")
                // Keeping the ad on the adapter's db keeps it reachable after this callback
                // returns; AdCallback later sets the same field back to null when the ad is shown.
                val db = adapter.db
                db.phraseNativeAd = nativeAd
                db.isFirstLaunch = false
                // Fills the holder's NativeAdView with the ad, passing false as the shimmer flag.
                populateNativeAdViewWithShimmer(nativeAd, holder.adView, false)
            }
            1 -> {
                val dialog = ctx as TextTranslationDialog?
                val fragment = target as TextEnterFragment
                val text = extra as String
                val language = p1 as String
                // "und" is the ISO 639 code for an undetermined language. For example, p1 "fr"
                // speaks the text as French, while "und" falls through to the branch that speaks
                // it as "en".
                if (!language.contentEquals("und") && dialog != null) {
                    // The binding is force-unwrapped, so it must be set whenever the dialog is
                    // non-null, or this throws.
                    dialog.binding!!.speackTextInputDiloag.setImageResource(0)
                    dialog.binding!!.speakAnimResult.visibility = View.VISIBLE
                    fragment.ttsHelper?.setLangAndSpeakOut(language, text)
                } else {
                    // With a null dialog the UI update is skipped, but the English fallback is
                    // still spoken.
                    if (dialog != null) {
                        dialog.binding!!.speackTextInputDiloag.setImageResource(0)
                        dialog.binding!!.speakAnimResult.visibility = View.VISIBLE
                    }
                    fragment.ttsHelper?.setLangAndSpeakOut("en", text)
                }
            }
            2 -> {
                val activity = ctx as AppCompatActivity
                val fragment = target as TextEnterFragment
                val action = extra as TextEnterTranslateAction
                // The cast throws if p1 is not an AdLoadResult; results with no branch of their
                // own are ignored.
                when (p1 as AdLoadResult) {
                    AdLoadResult.APPEAR -> {
                        // Skips all UI work while the host activity is finishing, so a closing
                        // screen is left alone.
                        if (!activity.isFinishing) {
                            fragment.rewardedBottomSheet?.dialog?.dismiss()
                            // Uses the static TextEnterFragment.mainActivity, not ctx, as the
                            // intent context; when it is null nothing happens after the sheet is
                            // dismissed.
                            val currentActivity = TextEnterFragment.mainActivity
                            if (currentActivity != null) {
                                val isInterent = ConnectivityUtils.getConnectivityStatusString(currentActivity)
                                // Any non-empty connectivity string counts as online; an empty one
                                // only logs the internet_req message.
                                if (isInterent.isNotEmpty()) {

                                    // cameraAdCount is set to 2 before the paywall opens,
                                    // whichever variant is used.
                                    fragment.repository.cameraAdCount = 2
                                    when {
                                        // Remote config layout_variant 0 to 5 each selects a
                                        // paywall screen. Any other value, for example 9, opens
                                        // PremiumActivity, the same screen as variant 2.
                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 0 -> {
                                            val intent = Intent(
                                                currentActivity, PreHowFreeOldActivity::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 1 -> {
                                            val intent = Intent(
                                                currentActivity, PremiumActivitySimple::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 2 -> {
                                            val intent = Intent(
                                                currentActivity, PremiumActivity::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 3 -> {
                                            val intent = Intent(
                                                currentActivity, PremiumHowFreeTrailWorkActivity::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 4 -> {
                                            val intent = Intent(
                                                currentActivity, PremiumFreeVsPaidActivity::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        RemoteConfigHolder.config.mainPaywall.layout_variant == 5 -> {
                                            val intent = Intent(
                                                currentActivity, PremiumValuePropositionActivity::class.java
                                            )
                                            fragment.startActivity(intent)
                                        }

                                        else -> {
                                            fragment.startActivity(
                                                Intent(
                                                    currentActivity, PremiumActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                    // Logged once, after whichever paywall was started.
                                    logAnalyticsEvent(
                                        "PRM_from_mainactivity", "PRM_from_mainactivity"
                                    )

                                } else {
                                    logAdEvent(currentActivity, fragment.getString(R.string.internet_req))
                                }
                            }
                        }
                    }
                    AdLoadResult.SUCCESS -> {
                        // SUCCESS and NO_INTERNET share the same steps: reset pendingCount, hide
                        // the keyboard and call loadRewardedOrInterstitial with the same action.
                        fragment.pendingCount = 0
                        fragment.hideKeyboard()
                        fragment.loadRewardedOrInterstitial(action)
                    }
                    AdLoadResult.NO_INTERNET -> {
                        fragment.pendingCount = 0
                        fragment.hideKeyboard()
                        fragment.loadRewardedOrInterstitial(action)
                    }
                    AdLoadResult.FAILED -> {
                        if (!activity.isFinishing) {
                            logDebug(
                                "AppAdsLogState", "showRewardedAD 1 call ${fragment.rewardPending}"
                            )
                            // rewardPending makes only the first FAILED result show an ad. While
                            // the flag stays true, further FAILED results do nothing but log.
                            if (!fragment.rewardPending) {
                                fragment.rewardPending = true
                                logDebug("AppAdsLogState", "showRewardedAD 2 call true")
                                fragment.rewardedBottomSheet?.dialog?.dismiss()
                                logDebug(
                                    "AppAdsLogState",
                                    "showRewardedAD 3 call activity ${fragment.activity}"
                                )
                                // Runs only while the fragment is attached; a detached fragment
                                // has a null activity and no ad is shown.
                                fragment.activity?.let { mActivity ->
                                    logDebug(
                                        "AppAdsLogState", "showRewardedAD 4 call mActivity $mActivity"
                                    )
                                    val adUnit = AdConfigManager.CHAT_REWARDED_VIDEO

                                    // Prefers the CHAT_REWARDED_VIDEO unit when it is available.
                                    // For the rewarded ad, the fifth callback passes its argument
                                    // to CallbackAdapter case 3 and the sixth runs FragmentAction
                                    // case 1. Otherwise showAdWithFallback uses the
                                    // CHAT_REWARDED_INTERSTITIAL unit with DeferredAction case 0,
                                    // bound to the same fragment and action.
                                    if (AdManager.isAdAvailable(adUnit)) {
                                        logDebug("AppAdsLogState", "showRewardedAD CHAT_REWARDED_VIDEO ")
                                        AdManager.showRewardedAd(
                                            mActivity as AppCompatActivity,
                                            adUnit,
                                            {},
                                            {},
                                            { CallbackAdapter(3, fragment, action)(it) },
                                            { FragmentAction(fragment, 1).invoke() }
                                        )
                                    } else {
                                        logDebug(
                                            "AppAdsLogState", "showRewardedAD CHAT_REWARDED_INTERSTITIAL "
                                        )
                                        AdManager.showAdWithFallback(
                                            mActivity as AppCompatActivity,
                                            AdConfigManager.CHAT_REWARDED_INTERSTITIAL,
                                            DeferredAction(0, fragment, action),
                                            {},
                                            {},
                                            {}
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // When ads are disabled, the only step is closing the rewarded bottom sheet.
                    AdLoadResult.AD_DISABLED -> {
                        if (!activity.isFinishing) {
                            fragment.rewardedBottomSheet?.dialog?.dismiss()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // ref.element must hold a BannerAdManager and p1 must be an AdView, or the casts
                // throw; the layout receives whatever ad the manager attaches.
                val ref = ctx as Ref.ObjectRef<*>
                val layout = target as FrameLayout
                val function = extra as (() -> Any?)?
                p1 as AdView
                (ref.element as BannerAdManager).attachAdToLayout(layout)
                // The optional follow-up runs only after the banner is attached, and is skipped
                // when extra is null.
                function?.invoke()
            }
        }
        // Every case returns Unit, so callers receive no result from the callback.
        return Unit
    }
}
