/*
 * Pairs a banner handler with its ScarBannerAd and gives each instance its own kind-0
 * BannerAdListener, which ScarBannerAd.c attaches to the AdView.
 */
package ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class ScarBannerHandlerHolder extends ScarAdHolder {
    public final BannerAdListener loadCallback;
    public final ScarBannerAd banner;
    public final ScarBannerAdHandler handler;

    {
        loadCallback = new BannerAdListener(this, 0);
    }

    public ScarBannerHandlerHolder(ScarBannerAdHandler handler, ScarBannerAd scarBanner) {
        this.handler = handler;
        this.banner = scarBanner;
    }
}
