/*
 * Loads a banner into a layout. Method c adds the AdView to the container, sizes it from width and
 * height, takes the ad unit id from the request config in inherited field d, attaches the load
 * listener from the ScarBannerHandlerHolder in inherited field f, and starts the request.
 */
package ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.camera.core.impl.A_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

import scarconfig.ScarAdRequestConfig;

public final class ScarBannerAd extends A_2 {
    public int           height;
    public AdView        adView;
    public RelativeLayout container;
    public int           width;

    @Override
    public void c(AdRequest adRequest) {
        AdView adView = this.adView;
        // Both the container and the view must be set, or the request is dropped without any error
        // report.
        if (container != null && adView != null) {
            container.addView(adView);
            adView.setAdSize(new AdSize(width, height));
            adView.setAdUnitId(((ScarAdRequestConfig)d).c);
            // f must hold a ScarBannerHandlerHolder, or this cast throws.
            adView.setAdListener(((ScarBannerHandlerHolder)f).loadCallback);
            adView.loadAd(adRequest);
        }
    }

    public ScarBannerAd(Context context, ScarAdRequestConfig scarAdRequestConfig, Object object, IAdsErrorHandler iAdsErrorHandler, int n9) {
        super(context, scarAdRequestConfig, object, iAdsErrorHandler, n9);
    }
}
