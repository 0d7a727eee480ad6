// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

import android.app.Activity;

/** What the stand-in interstitial, app-open and rewarded ads share. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback c) { fullScreenContentCallback = c; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener l) { onPaidEventListener = l; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public void setImmersiveMode(boolean immersive) {}

    public void show(Activity activity) {
        showAndClose(null);
    }

    /**
     * What every stand-in full-screen ad does when shown: it shows and is dismissed at once. Like
     * the SDK's, it opens after the caller's code, which may set the callback last.
     */
    protected void showAndClose(Runnable beforeClose) {
        StandIn.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (beforeClose != null) beforeClose.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        StandIn.post(() -> { if (callback != null) callback.onAdLoaded(ad); });
    }
}
