/*
 * Ties an interstitial handler to its ScarFullScreenAd and creates the kind-0 load and full-screen
 * callbacks. Those callbacks cast back to this holder.
 */
package ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialHolder extends ScarAdHolder {
    public final AdFullScreenCallback fullScreenCallback;
    public final InterstitialLoadCallback loadCallback;
    public final ScarFullScreenAd fullScreenAd;
    public final ScarInterstitialAdHandler handler;
    {
        // Instance initializers run before the constructor body, so both callbacks exist even
        // before handler and fullScreenAd are assigned.
        loadCallback = new InterstitialLoadCallback(this, 0);
        fullScreenCallback = new AdFullScreenCallback(this, 0);
    }

    public ScarInterstitialHolder(ScarInterstitialAdHandler interstitialAd, ScarFullScreenAd scarFullScreenAd) {
        this.handler = interstitialAd;
        this.fullScreenAd = scarFullScreenAd;
    }
}
