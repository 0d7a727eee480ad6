package app.ads5

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

/**
 * Dialog action that shows a cached rewarded ad (actionType 0) or rewarded interstitial ad (any
 * other value); owner must be the matching manager type, or the cast throws ClassCastException.
 */
class ShowAdAction(
    val owner: Any,
    val context: AppCompatActivity,
    val loadedData: MutableLiveData<Any?>,
    val showData: MutableLiveData<Any?>,
    val actionType: Int,
) : () -> Unit {
    /**
     * The ad is read when invoked, not when built; with no ad, showData is posted instead so the
     * caller is released.
     */
    override fun invoke() {
        when (actionType) {
            TYPE_REWARDED -> {
                val ad = owner as RewardedAdManager
                if (ad.rewardedAd != null) {
                    // loadedData is handed to the reward listener; its 0 and 1 tags match
                    // actionType.
                    ad.rewardedAd?.show(context, RewardEarnedListener(loadedData, 0))
                    return
                }

                // Reads the manager's name and ad type; fails if the manager was never set up
                ad.adConfigManager.name
                ad.adConfigManager.adConfig.adType

                showData.value = Unit
            }

            else -> {
                val ad = owner as RewardedInterstitialAdManager
                if (ad.rewardedAd != null) {
                    ad.rewardedAd?.show(context, RewardEarnedListener(loadedData, 1))
                } else {
                    // Reads the manager's name and ad type; fails if the manager was never set up
                    ad.adConfigManager.name
                    ad.adConfigManager.adConfig.adType

                    showData.value = Unit
                }
            }
        }
    }

    companion object {
        private const val TYPE_REWARDED = 0
    }
}
