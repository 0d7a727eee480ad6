/*
 * Pushes each earned RewardItem into the given LiveData, and both mode branches do the same. The
 * safe cast checks only for MutableLiveData because type arguments are erased, so only a null
 * liveData drops the reward.
 */
package app.ads5

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener(val liveData: MutableLiveData<*>?, val mode: Int) :
    OnUserEarnedRewardListener {

    override fun onUserEarnedReward(item: RewardItem) {

        when (mode) {
            0 -> {
                (liveData as? MutableLiveData<RewardItem>)?.value = item
            }

            else -> {
                (liveData as? MutableLiveData<RewardItem>)?.value = item
            }
        }

    }
}
