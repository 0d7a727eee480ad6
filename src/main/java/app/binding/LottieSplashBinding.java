package app.binding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the splash layout. It keeps two separate Lottie animation views and an
 * included loading-banner binding.
 */
public final class LottieSplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * This is a nested binding for an included layout rather than a view.
     */
    public final ShimmerBinding includedLoadingBanner;

    public final LottieAnimationView lottieAnimationView;

    public final LottieAnimationView lottieAnimationView2;

    public final ImageView splashLogo;

    public final RelativeLayout layoutProgressBar;

    public final TextView loadingText;

    /**
     * A ViewStub inflates its layout only on demand. Once inflated, the stub is replaced in the
     * hierarchy, so this reference should not be used as the inflated content.
     */
    public final ViewStub premiumShimmerStubInterstitialActivity;

    public LottieSplashBinding(
            ConstraintLayout rootView,
            ShimmerBinding includedLoadingBanner,
            LottieAnimationView lottieAnimationView,
            LottieAnimationView lottieAnimationView2,
            ImageView splashLogo,
            RelativeLayout layoutProgressBar,
            TextView loadingText,
            ViewStub premiumShimmerStubInterstitialActivity
    ) {
        this.rootView = rootView;
        this.includedLoadingBanner = includedLoadingBanner;
        this.lottieAnimationView = lottieAnimationView;
        this.lottieAnimationView2 = lottieAnimationView2;
        this.splashLogo = splashLogo;
        this.layoutProgressBar = layoutProgressBar;
        this.loadingText = loadingText;
        this.premiumShimmerStubInterstitialActivity = premiumShimmerStubInterstitialActivity;
    }
}
