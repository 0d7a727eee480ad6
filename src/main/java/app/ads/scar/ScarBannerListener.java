/*
 * Pairs a banner ad handler with the ScarBannerLoader that owns it and builds a BannerAdListener
 * bound to this instance, which ScarBannerLoader installs on its AdView before loading.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import ads2.BannerAdListener;
import ads2.ScarAdHolder;

public final class ScarBannerListener extends ScarAdHolder {
    public final ScarBannerLoader parent;

    public final BannerAdListener listener = new BannerAdListener(this, 1);
    public final ScarBannerAdHandler handler;

    public ScarBannerListener(ScarBannerAdHandler handler, ScarBannerLoader parent) {
        this.handler = handler;
        this.parent = parent;
    }
}
