/*
 * Forwards MyTarget banner view events to a mediation banner listener, always passing the stored
 * adapter as the ad source. A load becomes onAdLoaded and a no-ad becomes a logged
 * onAdFailedToLoad, while a show is ignored.
 */
package app.ads;

import android.util.Log;

import com.google.ads.mediation.mytarget.MyTargetAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.my.target.ads.MyTargetView;
import com.my.target.common.models.IAdLoadingError;

public final class MyTargetBannerListener
        implements MyTargetView.MyTargetViewListener {

    public final MyTargetAdapter adapter;
    public final MediationBannerListener listener;

    public MyTargetBannerListener(final MyTargetAdapter adapter, final MediationBannerListener listener) {

        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onLoad(final MyTargetView banner) {

        listener.onAdLoaded(adapter);
    }

    @Override
    public final void onShow(final MyTargetView banner) {

    }

    @Override
    public final void onNoAd(final IAdLoadingError error, final MyTargetView view) {

        // Code 100 is fixed here; the MyTarget error text becomes the message and the SDK package
        // name becomes the error domain.
        AdError adError = new AdError(100, error.getMessage(), "com.my.target.ads");
        Log.e("MyTargetAdapter", adError.getMessage());
        listener.onAdFailedToLoad(adapter, adError);
    }

    @Override
    public final void onClick(final MyTargetView banner) {

        // One click is reported as three events, in order: clicked, opened, then left application.
        listener.onAdClicked(adapter);
        listener.onAdOpened(adapter);
        listener.onAdLeftApplication(adapter);
    }
}
