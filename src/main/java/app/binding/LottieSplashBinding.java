/*
 * Inflates the splash layout and binds its views into one holder: four Lottie animation views,
 * images, text, a progress container, a banner frame, two view stubs and two nested shimmer
 * bindings. inflate only inflates the layout detached and passes its root to bind. bind looks each
 * view up by id and feeds the results straight into the constructor, so its argument order must
 * match the parameter order exactly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import translate.speech.text.translation.voicetranslator.R;

public final class LottieSplashBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ShimmerBinding includedLoadingBanner;

    public final LottieAnimationView lottieAnimationView;

    public final LottieAnimationView lottieAnimationView2;

    public final ImageView splashLogo;

    public final RelativeLayout layoutProgressBar;

    public final TextView loadingText;

    /**
     * A ViewStub reference is meaningful only until the stub is inflated, because inflating
     * replaces the stub in the hierarchy with its layout; the new views must then be found from
     * that result.
     */
    public final ViewStub premiumShimmerStubInterstitialActivity;

    // The splash screen's own views: the full-screen and small animations, its logo and title,
    // the banner slot with its placeholder, and the stub of the terms step.
    public final LottieAnimationView splashAnimFullScreen;
    public final LottieAnimationView splashAnim;
    public final ImageView splashIcon;
    public final TextView tvTitle;
    public final FrameLayout topBannerAD;
    public final ShimmerBinding shimmerBannerDictionary;
    public final ViewStub viewStubSplash;

    public LottieSplashBinding(
            ConstraintLayout rootView,
            ShimmerBinding includedLoadingBanner,
            LottieAnimationView lottieAnimationView,
            LottieAnimationView lottieAnimationView2,
            ImageView splashLogo,
            RelativeLayout layoutProgressBar,
            TextView loadingText,
            ViewStub premiumShimmerStubInterstitialActivity,
            LottieAnimationView splashAnimFullScreen,
            LottieAnimationView splashAnim,
            ImageView splashIcon,
            TextView tvTitle,
            FrameLayout topBannerAD,
            ShimmerBinding shimmerBannerDictionary,
            ViewStub viewStubSplash
    ) {
        this.rootView = rootView;
        this.includedLoadingBanner = includedLoadingBanner;
        this.lottieAnimationView = lottieAnimationView;
        this.lottieAnimationView2 = lottieAnimationView2;
        this.splashLogo = splashLogo;
        this.layoutProgressBar = layoutProgressBar;
        this.loadingText = loadingText;
        this.premiumShimmerStubInterstitialActivity = premiumShimmerStubInterstitialActivity;
        this.splashAnimFullScreen = splashAnimFullScreen;
        this.splashAnim = splashAnim;
        this.splashIcon = splashIcon;
        this.tvTitle = tvTitle;
        this.topBannerAD = topBannerAD;
        this.shimmerBannerDictionary = shimmerBannerDictionary;
        this.viewStubSplash = viewStubSplash;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container.
     */
    public static LottieSplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    /**
     * Any View can be passed, but the cast to ConstraintLayout throws ClassCastException unless
     * the root is one. findViewById is generic, so each result is cast to its parameter's type: a
     * view of another class there throws ClassCastException, while an id absent from the layout
     * passes null into a plain view field.
     */
    public static LottieSplashBinding bind(View root) {
        // Arguments follow the constructor's order; for the two ShimmerBinding slots, the view
        // found by id is passed through ShimmerBinding.bind instead of being stored raw.
        return new LottieSplashBinding(
                (ConstraintLayout) root,
                ShimmerBinding.bind(root.findViewById(R.id.includedLoadingBanner)),
                root.findViewById(R.id.lottieAnimationView),
                root.findViewById(R.id.lottieAnimationView2),
                root.findViewById(R.id.splashLogo),
                root.findViewById(R.id.layoutProgressBar),
                root.findViewById(R.id.loadingText),
                root.findViewById(R.id.premiumShimmerStubInterstitialActivity),
                root.findViewById(R.id.splashAnimFullScreen),
                root.findViewById(R.id.splashAnim),
                root.findViewById(R.id.splashIcon),
                root.findViewById(R.id.tvTitle),
                root.findViewById(R.id.topBannerAD),
                ShimmerBinding.bind(root.findViewById(R.id.shimmerBannerDictionary)),
                root.findViewById(R.id.viewStubSplash));
    }
}
