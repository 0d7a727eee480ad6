/*
 * Packs several callbacks into one function object of type (Any?) -> Any?. kind picks the
 * behaviour, and target and payload are cast to the types that kind expects, so a mismatched
 * pairing throws ClassCastException when invoked. The argument p1 carries the callback's input,
 * such as a language code, a RemoveAdsAction or a loading flag. The branches retry a rewarded-ad
 * load, speak text aloud, act on a remove-ads choice, grant chat quota after a reward, delete or
 * insert database rows, or publish a loading state. Every branch returns Unit.
 */
package app.dialog

import app.ads3.AdConfigManager
import app.ads3.AdManager
import app.ads4.AdsManager
import app.binding.LottieCardBindingBase
import app.dialog2.TextEnterTranslateAction
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import config.RemoteConfigHolder
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.activities.hide
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import translate.speech.text.translation.voicetranslator.model.TranslationTable
import androidx.fragment.app.FragmentActivity

class CallbackAdapter(val kind: Int, val target: Any, val payload: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val binding = target as LottieCardBindingBase
            val sheet = payload as RewardedAdBottomSheet
            when (RewardedAdBottomSheet.rewardType) {
                1 -> logAnalyticsEvent("magic_reward_tryagain_btn_click", "magic_reward_tryagain_btn_click")
                2 -> logAnalyticsEvent("chat_reward_tryagain_btn_click", "chat_reward_tryagain_btn_click")
                3 -> logAnalyticsEvent("camera_reward_tryagain_btn_click", "camera_reward_tryagain_btn_click")
            }
            // The listener hears TRY_AGAIN first. Then remainingTime goes back to the full
            // loadingDuration, the views return to their pre-timeout text and buttons (undoing
            // AdLoadTimer's timeout state), and startLoadingTimer restarts the countdown.
            RewardedAdBottomSheet.callback?.invoke(AdLoadResult.TRY_AGAIN)
            RewardedAdBottomSheet.remainingTime = RewardedAdBottomSheet.loadingDuration
            binding.animationView.setAnimation(R.raw.reward_dialogue_animation2)
            binding.animationView.playAnimation()
            binding.titleText.text = "Reward Yourself !"
            binding.messageText.text = "Unlock Magic Translation tool for 24 hours by watching an Ad or upgrade to premium."
            binding.tvTryAgain.hide()
            binding.btnWatchAD.show()
            binding.btnGoPremium.show()
            sheet.startLoadingTimer()
            Unit
        }
        1 -> {
            val fragment = target as TextEnterFragment
            val text = payload as String
            val langCode = p1 as String
            if (!langCode.contentEquals("und")) {
                // The speaking animation starts only for a language the TTS helper reports as
                // supported, but setLangAndSpeakOut is called either way. A null helper turns both
                // steps into no-ops.
                if (fragment.ttsHelper?.checkIsLangSupported(langCode) == true) {
                    fragment.showSpeakingAnimation()
                }
                fragment.ttsHelper?.setLangAndSpeakOut(langCode, text)
            } else {
                // Undetermined language: speak it out in English
                if (fragment.ttsHelper?.checkIsLangSupported("en") == true) {
                    fragment.showSpeakingAnimation()
                }
                fragment.ttsHelper?.setLangAndSpeakOut("en", text)
            }
            Unit
        }
        // PURCHASE_LIFETIME starts the purchase, skipped while product details are not loaded;
        // CONTINUE_AD needs nothing, the sheet dismisses itself.
        2 -> {
            val fragment = target as TextEnterFragment
            val activity = payload as FragmentActivity
            when (p1 as RemoveAdsAction) {
                RemoveAdsAction.PURCHASE_LIFETIME -> {
                    val productDetails = fragment.viewModel.repository.lifetimeProductDetails
                    if (productDetails != null) {
                        // The purchase flow is launched with the FragmentActivity passed as
                        // payload, not with the fragment.
                        fragment.billingViewModel.launchProduct(productDetails, activity)
                    }
                    Unit
                }
                RemoveAdsAction.CONTINUE_AD -> {}
            }
        }
        3 -> {
            val fragment = target as TextEnterFragment
            val onRewarded = payload as TextEnterTranslateAction
            logDebug("AppAdsLogState", "onUserEarnedRewarded CHAT_REWARDED_VIDEO ")
            val adsManager = fragment.repository
            // The reward count is saved and grows by one per reward, and the limit is rebuilt from
            // scratch. With a free limit of 5, a per-reward quota of 3 and a count of 2,
            // chatTranslationLimit becomes 5 + 3 * 2 = 11.
            val rewardCount = adsManager.tinyDB.getInt("IsChatCountLimitShow") + 1
            adsManager.tinyDB.putInt("IsChatCountLimitShow", rewardCount)
            // Both config reads require remoteConfig to be loaded; the !! throws
            // NullPointerException otherwise.
            val bonus = RemoteConfigHolder.remoteConfig!!.quotaLimitReached.rv_reward_action_quota * rewardCount
            adsManager.chatTranslationLimit = RemoteConfigHolder.remoteConfig!!.quotaLimitReached.free_quota_chat_translation_limit + bonus
            // The used video is removed from AdManager and the rewarded sheet is dismissed before
            // the pending translate action runs.
            AdManager.removeAd(AdConfigManager.CHAT_REWARDED_VIDEO)
            fragment.rewardedBottomSheet?.dialog?.dismiss()
            onRewarded.invoke()
            Unit
        }
        // Kinds 6 and 7 run their DAO call synchronously on whatever thread invokes this adapter.
        6 -> run { (target as AdsManager).historyDao.deleteItemById((payload as HistoryTable).id); Unit }
        7 -> run { (target as AdsManager).translationTableDAO.insert(payload as TranslationTable); Unit }
        else -> {
            // Any kind without its own branch, 4 and 5 included, lands here. It needs a Boolean
            // p1, and a null payload skips the update; setting LiveData.value must happen on the
            // main thread.
            val isLoading = p1 as Boolean
            Log.i("AdLogs", "showAd: onLoadingShowHide")
            (payload as MutableLiveData<Boolean>?)?.value = isLoading
            Unit
        }
    }
}
