/*
 * Receives the Google Mobile Ads interstitial load result and routes it to one of two owner types.
 * The kind fixed at construction picks the type: 0 treats owner as a ScarInterstitialHolder, and
 * any other value as a ScarInterstitialListener. On failure it forwards the error code and the
 * error's string form to the owner's handler. On success it notifies the handler, attaches the
 * owner's full-screen content callback, stores the ad in field b of the owner's full-screen ad,
 * and then notifies the optional load listener.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;

import app.ads.scar.ScarInterstitialListener;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Decides how owner is cast in both callbacks. If kind and owner's real type disagree, the
     * first callback throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public InterstitialLoadCallback(Object object, int n9) {
        super();
        this.kind = n9;
        this.owner = object;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                ((ScarInterstitialHolder)this.owner).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((ScarInterstitialListener)this.owner).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    }

    @Override
    public final void onAdLoaded(Object object) {
        switch (this.kind) {
            case 0: {
                InterstitialAd interstitialAd = (InterstitialAd)object;
                super.onAdLoaded(interstitialAd);
                ScarInterstitialHolder scarInterstitialHolder = (ScarInterstitialHolder)this.owner;
                scarInterstitialHolder.handler.onAdLoaded();
                // The content callback is attached before the ad is stored in b, so by the time a
                // show path can see a non-null b, the ad already reports full-screen events.
                interstitialAd.setFullScreenContentCallback(scarInterstitialHolder.fullScreenCallback);
                scarInterstitialHolder.fullScreenAd.b = interstitialAd;
                // The listener may be null and is told last, after b is set, so it can show the ad
                // at once.
                IScarLoadListener iScarLoadListener = scarInterstitialHolder.loadListener;
                if (iScarLoadListener != null) {
                    iScarLoadListener.onAdLoaded();
                }
                return;
            }
            default: {
                // Mirrors case 0 for the listener-type owner, whose content callback is
                // showListener and whose ad object sits in parent.
                InterstitialAd interstitialAd = (InterstitialAd)object;
                super.onAdLoaded(interstitialAd);
                ScarInterstitialListener scarInterstitialHolder = (ScarInterstitialListener)this.owner;
                scarInterstitialHolder.handler.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(scarInterstitialHolder.showListener);
                scarInterstitialHolder.parent.b = interstitialAd;
                IScarLoadListener iScarLoadListener = scarInterstitialHolder.loadListener;
                if (iScarLoadListener != null) {
                    iScarLoadListener.onAdLoaded();
                }
                return;
            }
        }
    }

}
