/*
 * A Runnable that passes its stored ad request to one of three loaders, chosen by loaderType when
 * run: 0 is banner, 1 is interstitial, and any other value is rewarded.
 */
package ads;

import com.ironsource.dn;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoaderTask implements Runnable {

  public final dn adRequest;

  public AdLoaderTask(dn adRequest, int loaderType) {
    this.loaderType = loaderType;
    this.adRequest = adRequest;
  }

  @Override public final void run() {
    switch( loaderType ) {
      case 0 -> BannerAdLoader.b(adRequest);
      case 1 -> InterstitialAdLoader.b(adRequest);
      default -> RewardedAdLoader.b(adRequest);
    }
  }

  public final int loaderType;

}
