/*
 * Loads and shows one full-screen ad, interstitial when kind is 0 and rewarded otherwise. Method c
 * starts the load with the context in inherited field c, the ad unit id from config d, and the
 * load callback of the holder in f. That callback later stores the loaded ad in b. Method a shows
 * the ad from b, or reports an error built from config d through the handler in g when nothing has
 * loaded yet.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.impl.A_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.IScarFullScreenAd;

import scarconfig.ScarAdRequestConfig;
import scardata.ScarAdData;

public final class ScarFullScreenAd extends A_2 implements IScarFullScreenAd {
    /**
     * Selects the ad type for both a and c. f must hold the matching holder type.
     */
    public final int        kind;

    public ScarFullScreenAd(Context context, ScarAdRequestConfig scarAdRequestConfig, ScarAdData scarAdData, IAdsErrorHandler iAdsErrorHandler, int n9) {
        // The base always receives 1 here, while n9 is kept separately as kind.
        super(context, scarAdRequestConfig, scarAdData, iAdsErrorHandler, 1);
        this.kind = n9;
    }

    @Override
    public final void a(Activity activity) {
        switch (kind) {
            case 0:
                // b stays null until the load callback succeeds, so calling a before that reports
                // an error instead of showing.
                if (b != null) {
                    ((InterstitialAd)b).show(activity);
                }
                else {
                    ((IAdsErrorHandler)g).handleError(com.unity3d.scar.adapter.common.a_2.a((ScarAdRequestConfig)d));
                }
                return;
            default:
                // The rewarded show also passes the holder's rewardCallback, so f must be a
                // ScarRewardedHolder.
                if (b != null) {
                    ((RewardedAd)b).show(activity, ((ScarRewardedHolder)f).rewardCallback);
                }
                else {
                    ((IAdsErrorHandler)g).handleError(com.unity3d.scar.adapter.common.a_2.a((ScarAdRequestConfig)d));
                }
        }
    }

    @Override
    public final void c(AdRequest adRequest) {
        switch (kind) {
            case 0:
                // The result arrives asynchronously through the holder's loadCallback, not through
                // this method.
                InterstitialAd.load((Context)this.c, ((ScarAdRequestConfig)d).c, adRequest, ((ScarInterstitialHolder)f).loadCallback);
                return;
            default:
                RewardedAd.load((Context)this.c, ((ScarAdRequestConfig)d).c, adRequest, ((ScarRewardedHolder)f).loadCallback);
        }
    }
}
