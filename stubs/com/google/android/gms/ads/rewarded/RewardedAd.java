// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    RewardedAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd(adUnitId));
    }

    /** The stand-in's viewer watches to the end: the reward (one unit) comes before the close. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAndClose(() -> {
            if (listener != null) listener.onUserEarnedReward(Reward.ONE);
        });
    }

    static final class Reward implements RewardItem {
        static final Reward ONE = new Reward();
        public int getAmount() { return 1; }
        public String getType() { return "reward"; }
    }
}
