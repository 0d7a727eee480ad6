/*
 * Pairs an interstitial ad handler with its ScarFullScreenAd and builds two callbacks bound to
 * this instance: loadListener2, which ScarFullScreenAd passes to InterstitialAd.load, and
 * showListener, an AdFullScreenCallback created with code 2.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import ads2.AdFullScreenCallback;
import ads2.InterstitialLoadCallback;
import ads2.ScarAdHolder;

public final class ScarInterstitialListener extends ScarAdHolder {
    public final InterstitialLoadCallback loadListener2 = new InterstitialLoadCallback(this, 1);
    public final AdFullScreenCallback showListener = new AdFullScreenCallback(this, 2);
    public final ScarFullScreenAd parent;

    public final ScarInterstitialAdHandler handler;

    public ScarInterstitialListener(final ScarInterstitialAdHandler handler, ScarFullScreenAd parent) {
        this.handler = handler;
        this.parent = parent;
    }
}
