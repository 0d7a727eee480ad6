/*
 * Handles reward-ad events for a TextEnterFragment. The argument is ignored, and each event is
 * counted in the fragment's shared pendingCount. Depending on that count and isLimitReached, it
 * dismisses the rewarded bottom sheet and calls showInterstitialThen with a DelegatingAction. The
 * DelegatingAction mode differs per branch: 2 or 3 for kind 0, and 0 or 1 for other kinds. For
 * non-zero kinds, remote config can instead make it show the rewarded interstitial again.
 */
package app.dialog2

import app.ads3.AdConfigManager
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class RewardAdCallback(
    val fragment: TextEnterFragment,
    val isLimitReached: Boolean,
    val callback: TextEnterTranslateAction,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(unused: Any?) {
        when (kind) {
            0 -> {
                // When the limit is not reached, only the call that makes the count exactly 2
                // acts: count 1 does nothing, count 2 dismisses and shows the interstitial, and
                // count 3 or more does nothing.
                fragment.pendingCount++
                if (fragment.pendingCount == 2 && !isLimitReached) {
                    fragment.rewardedBottomSheet?.dialog?.dismiss()
                    fragment.showInterstitialThen(
                        DelegatingAction(
                            callback,
                            2
                        )
                    )
                } else if (isLimitReached) {
                    // With the limit reached, every call dismisses and shows the interstitial,
                    // whatever the count.
                    fragment.rewardedBottomSheet?.dialog?.dismiss()
                    fragment.showInterstitialThen(
                        DelegatingAction(
                            callback,
                            3
                        )
                    )
                }
            }
            else -> {
                fragment.pendingCount++

                val adLoadAgain = AdConfigManager.CHAT_REWARDED_TYPE
                    .adConfig
                    .fetchAdConfigFromRemoteNew("CHAT_REWARDED_TYPE")
                    ?.isAdLoadAgain ?: false

                if (adLoadAgain && isLimitReached) {
                    // This reload check comes before the count checks, so when it applies the
                    // sheet stays open and no interstitial is shown.
                    fragment.showRewardedInterstitial(callback, false)
                } else if (fragment.pendingCount == 2 && !isLimitReached) {
                    fragment.rewardedBottomSheet?.dialog?.dismiss()
                    fragment.showInterstitialThen(
                        DelegatingAction(
                            callback,
                            0
                        )
                    )
                } else if (isLimitReached) {
                    fragment.rewardedBottomSheet?.dialog?.dismiss()
                    fragment.showInterstitialThen(
                        DelegatingAction(
                            callback,
                            1
                        )
                    )
                }
            }
        }
    }
}
