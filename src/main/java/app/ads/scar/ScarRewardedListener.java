/*
 * Pairs a rewarded ad handler with its ScarFullScreenAd and builds three callbacks bound to this
 * instance: loadListener3, which is passed to RewardedAd.load, showListener, which is passed to
 * RewardedAd.show, and fullScreenListener, an AdFullScreenCallback created with code 3.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads2.AdFullScreenCallback;
import ads2.RewardedLoadCallback;
import ads2.ScarAdHolder;

import org.greenrobot.eventbus.g_2;

public final class ScarRewardedListener extends ScarAdHolder {
    public final ScarFullScreenAd parent;

    public final RewardedLoadCallback loadListener3 = new RewardedLoadCallback(this, 1);
    public final g_2 showListener = new g_2(this, 24);
    public final AdFullScreenCallback fullScreenListener = new AdFullScreenCallback(this, 3);

    public final ScarRewardedAdHandler handler;

    public ScarRewardedListener(ScarRewardedAdHandler handler, ScarFullScreenAd parent) {
        this.handler = handler;
        this.parent = parent;
    }
}
