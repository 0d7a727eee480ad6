/*
 * Handles one full-screen Google Mobile Ads unit, interstitial or rewarded as picked by adType. c
 * starts the load with the config's ad unit id and a load callback taken from the matching
 * listener class, and a shows the stored ad on an Activity. When no ad is stored, a reports an
 * error built from the request config through IAdsErrorHandler instead of showing. The superclass
 * always receives the constant 2, whatever adType is.
 */
package app.ads.scar;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.impl.A_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.scarads.IScarFullScreenAd;

import ads2.ScarAdHolder;

import adparams.ScarAdLoadParams;

import adconfig.ScarAdRequestConfig;

public final class ScarFullScreenAd extends A_2 implements IScarFullScreenAd {
    // 0 selects an interstitial ad, any other value a rewarded ad
    public final int adType;

    public ScarFullScreenAd(Context ctx, ScarAdRequestConfig req, ScarAdLoadParams listener, IAdsErrorHandler h, int adType) {
        super(ctx, req, listener, h, 2);
        this.adType = adType;
    }

    @Override
    public final void a(Activity activity) {
        // adType is fixed at construction, so show and load take the same branch; the listener
        // cast must match it, ScarInterstitialListener for 0 and ScarRewardedListener otherwise,
        // or a ClassCastException follows.
        switch (adType) {
            case 0:
                Object ad = this.b;
                // A null stored ad means nothing is shown; the error goes to the handler instead.
                if (ad != null) {
                    ((InterstitialAd) ad).show(activity);
                } else {
                    ((IAdsErrorHandler) this.g).handleError(com.unity3d.scar.adapter.common.a_2.a((ScarAdRequestConfig) this.d));
                }
                break;
            default:
                final Object rewardedAd = this.b;
                // The rewarded show call also passes the showListener of ScarRewardedListener,
                // which InterstitialAd.show does not take.
                if (rewardedAd != null) {
                    ((RewardedAd) rewardedAd).show(activity, ((ScarRewardedListener) ((ScarAdHolder) this.f)).showListener);
                } else {
                    ((IAdsErrorHandler) this.g).handleError(com.unity3d.scar.adapter.common.a_2.a((ScarAdRequestConfig) this.d));
                }
        }
    }

    @Override
    public final void c(AdRequest request) {
        switch (adType) {
            case 0:
                // Both load calls use the stored Context and the ad unit id from the request
                // config, so only the callback and ad class differ per branch.
                InterstitialAd.load((Context) this.c, ((ScarAdRequestConfig) d).adUnitId, request, ((ScarInterstitialListener) ((ScarAdHolder) this.f)).loadListener2);
                break;
            default:
                RewardedAd.load((Context) this.c, ((ScarAdRequestConfig) d).adUnitId, request, ((ScarRewardedListener) ((ScarAdHolder) this.f)).loadListener3);
        }
    }
}
