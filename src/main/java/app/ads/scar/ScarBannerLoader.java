/*
 * Loads a Google Mobile Ads banner into a caller-supplied container once width, height, adView and
 * container have been set. c attaches the view, sizes it, gives it the ad unit id from the
 * ScarAdRequestConfig and the listener of a ScarBannerListener, then starts the load with the
 * given request.
 */
package app.ads.scar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.camera.core.impl.A_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import ads2.ScarAdHolder;

import adconfig.ScarAdRequestConfig;

public final class ScarBannerLoader extends A_2 {
    /**
     * Banner size in the units AdSize takes; both fields stay 0 until set, and c passes them as
     * they stand on each call.
     */
    public int width;
    public int height;

    public AdView adView;
    public RelativeLayout container;

    public ScarBannerLoader(
            Context context,
            ScarAdRequestConfig requestConfig,
            Object listener,
            final IAdsErrorHandler handler,
            int constants) {
        super(context, requestConfig, listener, handler, constants);
    }

    @Override
    public final void c(AdRequest request) {
        BaseAdView v = adView;
        ViewGroup container = this.container;
        // With either view or container unset the request is dropped without calling any error
        // handler.
        if (container == null || v == null) return;
        container.addView(v);
        v.setAdSize(new AdSize(width, height));
        v.setAdUnitId(((ScarAdRequestConfig) d).adUnitId);
        // This cast only succeeds when the object the superclass holds here is a
        // ScarBannerListener; any other type throws ClassCastException before loadAd runs.
        v.setAdListener(((ScarBannerListener) ((ScarAdHolder) this.f)).listener);
        v.loadAd(request);
    }
}
