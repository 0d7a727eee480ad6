/*
 * Forwards the outcome of Vungle SDK initialization to a mediation InitializationCompleteCallback:
 * success maps to onInitializationSucceeded, while an error is logged as a warning under the
 * adapter's tag and reported to onInitializationFailed as its string form.
 */
package app.vungle.adapter;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

/**
 * Adapter for Vungle SDK init callback.
 */
public final class VungleInitCallbackAdapter implements VungleInitializer.VungleInitializationListener {
  public final InitializationCompleteCallback callback;


  public VungleInitCallbackAdapter(InitializationCompleteCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onInitializeError(AdError error) {
    Log.w(VungleMediationAdapter.TAG, error.toString());
    callback.onInitializationFailed(error.toString());
  }

  @Override
  public void onInitializeSuccess() {
    callback.onInitializationSucceeded();
  }

}
