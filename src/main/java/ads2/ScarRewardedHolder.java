/*
 * Ties a rewarded handler to its ScarFullScreenAd and builds three callbacks that refer back to
 * this holder: the load callback, the reward callback that ScarFullScreenAd passes to show, and
 * the full-screen callback.
 */
package ads2;

import androidx.webkit.internal.p_2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarRewardedHolder extends ScarAdHolder {

    public final AdFullScreenCallback fullScreenCallback;
    public final RewardedLoadCallback loadCallback;
    public final p_2 rewardCallback;
    public final ScarRewardedAdHandler handler;
    public final ScarFullScreenAd fullScreenAd;
    {
        loadCallback = new RewardedLoadCallback(this, 0);
        rewardCallback = new p_2(this, 28);
        // Kind 1 here, while the interstitial holder uses 0, so the shared callback class can
        // treat each owner differently.
        fullScreenCallback = new AdFullScreenCallback(this, 1);
    }

    public ScarRewardedHolder(ScarRewardedAdHandler scarAdHandler, ScarFullScreenAd scarFullScreenAd) {
        this.handler = scarAdHandler;
        this.fullScreenAd = scarFullScreenAd;
    }
}
