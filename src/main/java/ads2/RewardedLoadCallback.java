/*
 * Receives the Google Mobile Ads rewarded load result and routes it by the kind fixed at
 * construction. Kind 0 treats owner as a ScarRewardedHolder, and any other value as a
 * ScarRewardedListener. A failure forwards the error code and string form to the owner's handler.
 * A success notifies the handler, attaches the owner's full-screen callback, stores the ad in
 * field b of the owner's ad object, and then tells the load listener if one is set.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;

import app.ads.scar.ScarRewardedListener;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * Chooses the owner cast in both callbacks. An owner of the other type fails with
     * ClassCastException at the first callback.
     */
    public final int kind;
    public final Object owner;

    public RewardedLoadCallback(Object object, int n9) {
        super();
        this.kind = n9;
        this.owner = object;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                ((ScarRewardedHolder)this.owner).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((ScarRewardedListener)this.owner).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    }

    @Override
    public final void onAdLoaded(Object object) {
        switch (this.kind) {
            case 0: {
                RewardedAd rewardedAd = (RewardedAd)object;
                super.onAdLoaded(rewardedAd);
                ScarRewardedHolder scarRewardedHolder = (ScarRewardedHolder)this.owner;
                scarRewardedHolder.handler.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(scarRewardedHolder.fullScreenCallback);
                // Setting b here is what lets ScarFullScreenAd.a show this ad instead of reporting
                // an error.
                scarRewardedHolder.fullScreenAd.b = rewardedAd;
                // Notified only after the ad is stored, so an immediate show finds it. Skipped
                // when null.
                IScarLoadListener iScarLoadListener = scarRewardedHolder.loadListener;
                if (iScarLoadListener != null) {
                    iScarLoadListener.onAdLoaded();
                }
                return;
            }
            default: {
                // Same steps as case 0, but through the listener-type owner's fullScreenListener
                // and parent fields.
                RewardedAd rewardedAd = (RewardedAd)object;
                super.onAdLoaded(rewardedAd);
                ScarRewardedListener scarRewardedHolder = (ScarRewardedListener)this.owner;
                scarRewardedHolder.handler.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(scarRewardedHolder.fullScreenListener);
                scarRewardedHolder.parent.b = rewardedAd;
                IScarLoadListener iScarLoadListener = scarRewardedHolder.loadListener;
                if (iScarLoadListener != null) {
                    iScarLoadListener.onAdLoaded();
                }
                return;
            }
        }
    }
}
