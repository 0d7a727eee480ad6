/*
 * Runnable carrying a native ad, its AdInfo and an action code. On run it passes the ad and info
 * to one of two static LevelPlayNativeAd methods, chosen by that code.
 */
package app.ads.levelplay;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class LevelPlayAdTask implements Runnable {
    public final int action;
    public final AdInfo info;

    public final LevelPlayNativeAd ad;

    public LevelPlayAdTask(LevelPlayNativeAd ad, AdInfo info, int action) {
        this.action = action;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only action 0 takes the first call; every other value, negative ones included, falls
        // through to the default call.
        switch (action) {
            case 0 -> LevelPlayNativeAd.d(ad, info);
            default -> LevelPlayNativeAd.f(ad, info);
        }
    }
}
