/*
 * Zero-argument callback whose behaviour is picked by kind. Kind 0 handles the close of a chat
 * rewarded interstitial for a TextEnterFragment, kind 1 forwards to
 * CamraTranslationActivity.onRewardedInterstitialEarned, and any other value forwards to
 * LanguageSelectionActivity.onLanguageDownloadFinished. target and argument are cast according to
 * kind, so a mismatched pair throws ClassCastException.
 */
package app.dialog2

import app.ads3.AdConfigManager
import app.ads3.AdManager
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import config.RemoteConfigHolder

class DeferredAction(val kind: Int, val target: Any, val argument: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as TextEnterFragment
                val callback = argument as TextEnterTranslateAction
                logDebug("AppAdsLogState", "onAdClose CHAT_REWARDED_INTERSTITIAL ")
                val repo = fragment.repository
                // Persists how many times the chat reward has been granted; the count is kept
                // across calls and is not reset here.
                val showCount = repo.tinyDB.getInt("IsChatCountLimitShow") + 1
                repo.tinyDB.putInt("IsChatCountLimitShow", showCount)
                // The reward quota grows linearly with that count: with rv_reward_action_quota 5
                // and a third grant (showCount 3), the extra quota is 15, so the limit becomes the
                // free chat quota plus 15.
                val rewardedQuota =
                    RemoteConfigHolder.remoteConfig.quotaLimitReached.rv_reward_action_quota * showCount
                repo.chatTranslationLimit =
                    RemoteConfigHolder.remoteConfig.quotaLimitReached.free_quota_chat_translation_limit + rewardedQuota
                AdManager.removeAd(AdConfigManager.CHAT_REWARDED_INTERSTITIAL)
                fragment.rewardedBottomSheet?.dialog?.dismiss()
                // The callback runs last, after the new limit is stored and the sheet is
                // dismissed, so it sees the raised limit.
                callback.invoke()
            }
            1 -> CamraTranslationActivity.onRewardedInterstitialEarned(target as CamraTranslationActivity, argument as () -> Unit)
            else -> LanguageSelectionActivity.onLanguageDownloadFinished(target as LanguageSelectionActivity, argument as String)
        }
    }
}
