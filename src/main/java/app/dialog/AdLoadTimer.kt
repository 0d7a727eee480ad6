/*
 * Runs a countdown that ticks once per second in one of two modes chosen by the constructor. In
 * mode 0 it drives a rewarded-ad loading sheet. Each tick shows the seconds left, stores them in
 * RewardedAdBottomSheet.remainingTime and polls AdManager for a loaded ad of the sheet's reward
 * type, which it reports through the sheet's static callback. If no ad turns up, onFinish puts the
 * sheet into a timed-out state. In mode 1 it counts down an offer for AdsManager, saving the
 * remaining time on each tick and showing the offer dialog when time runs out.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads4.AdsManager
import app.binding.LottieCardBindingBase
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.hide
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

 class AdLoadTimer : CountDownTimer {
    /**
     * kind decides how target and payload are cast in onTick and onFinish, so the pairing set by
     * each constructor must hold: 0 means a LottieCardBindingBase with a RewardedAdBottomSheet,
     * and 1 means an AdsManager with a no-argument function.
     */
    val kind: Int
    val target: Any
    val payload: Any

    /**
     * Ticks arrive every 1000 ms: with total 10000 the first tick shows 10 seconds, and onFinish
     * follows about ten seconds after start.
     */
    constructor(binding: LottieCardBindingBase, dialog: RewardedAdBottomSheet, total: Long) : super(total, 1000L) {
        kind = 0; target = binding; payload = dialog
    }

    constructor(total: Long, adsManager: AdsManager, showAdOfferDialog: () -> Unit) : super(total, 1000L) {
        kind = 1; target = adsManager; payload = showAdOfferDialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFinish() {
        if (kind == 0) {
            // The shared remaining time is cleared before the attachment check, so it reads 0
            // whether or not the sheet is still shown.
            RewardedAdBottomSheet.remainingTime = 0L
            val binding = target as LottieCardBindingBase
            val tryAgainButton = binding.btnWatchAD; val cardview = binding.btnGoPremium; val animationView = binding.animationView
            tryAgainButton.isClickable = true
            val sheet = payload as RewardedAdBottomSheet
            // Views and dialog are touched only while the fragment is attached and not being
            // removed, since the sheet may have closed during the countdown.
            if (sheet.isAdded && !sheet.isRemoving) {
                animationView.setAnimation(R.raw.ads_fail_animation2)
                animationView.playAnimation()
                binding.titleText.text = "Oops! Timed Out"
                binding.messageText.text = "Sorry for inconvenience, No Ad available at this time. Please try again later."
                binding.tvTryAgain.show()
                binding.btnWatchAD.hide()
                cardview.hide()
                binding.loadingIndicator.visibility = View.VISIBLE
                cardview.isClickable = true
                // After the timeout the sheet can be dismissed by back press or by an outside
                // touch.
                sheet.setCancelable(true)
                sheet.dialog?.setCanceledOnTouchOutside(true)
            }
        } else {
            val adsManager = target as AdsManager
            // The running flag and time are reset and 0 is posted before the offer callback runs,
            // so that callback already sees the countdown as finished.
            adsManager.isOfferTimerRunning = false; adsManager.remainingOfferTime = 0L
            adsManager.backPressLiveData.postValue(0L); (payload as () -> Unit).invoke()
            logDebug("CHECK_DISCOUNT", "onFinish: called")
        }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun onTick(m: Long) {
        if (kind == 0) {
            val sheet = payload as RewardedAdBottomSheet; val binding = target as LottieCardBindingBase
            val loadingIndicator = binding.loadingText
            // Integer division truncates, so m = 9500 shows "Loading (9 Sec)"; remainingTime keeps
            // the exact milliseconds.
            loadingIndicator.text = "Loading (${m / 1000} Sec)"; RewardedAdBottomSheet.remainingTime = m
            // The interstitial format is checked only when the video format is not available, so
            // the callback fires at most once per tick. cancel stops further ticks and onFinish.
            when (RewardedAdBottomSheet.rewardType) {
                // Each reward type polls its own pair of ad slots. A rewardType outside 1 to 3
                // matches no branch, so the sheet just waits for onFinish.
                1 -> {
                    if (AdManager.isAdAvailable(AdConfigManager.MAGIC_REWARDED_VIDEO)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded 1 MAGIC_REWARDED_VIDEO ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    } else if (AdManager.isAdAvailable(AdConfigManager.MAGIC_REWARDED_INTERSTITIAL)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded MAGIC_REWARDED_INTERSTITIAL ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    }
                }
                2 -> {
                    if (AdManager.isAdAvailable(AdConfigManager.CHAT_REWARDED_VIDEO)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded CHAT_REWARDED_VIDEO ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    } else if (AdManager.isAdAvailable(AdConfigManager.CHAT_REWARDED_INTERSTITIAL)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded CHAT_REWARDED_INTERSTITIAL ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    }
                }
                3 -> {
                    if (AdManager.isAdAvailable(AdConfigManager.CAMERA_REWARDED)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded CAMERA_REWARDED ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    } else if (AdManager.isAdAvailable(AdConfigManager.CAMERA_REWARDED_INTERSTITIAL)) {
                        logDebug("AppAdsLogState", "isRewardedAdLoaded CAMERA_REWARDED_INTERSTITIAL ")
                        RewardedAdBottomSheet.callback?.invoke(AdLoadResult.REWARDED_AD_LOADED); loadingIndicator.text = "0 Sec"; sheet.timer?.cancel()
                    }
                }
            }
        } else {
            val adsManager = target as AdsManager
            // The value is saved under offerRemainingTime on every tick, so the stored time trails
            // the real one by at most about a second.
            adsManager.remainingOfferTime = m; adsManager.tinyDB.putLong("offerRemainingTime", m)
            // postValue may be called from any thread; if several values are posted before the
            // main thread runs, observers receive only the latest.
            adsManager.backPressLiveData.postValue(m)
            logDebug("CHECK_DISCOUNT", "onTick: $m")
        }
    }
}
