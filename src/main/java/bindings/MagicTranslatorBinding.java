package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.ShimmerBinding;

/**
 * View binding of the magic translator (activity_magic_translator), built by MagicTranslatorActivity
 * from the views it looks up.
 */
public final class MagicTranslatorBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final LottieAnimationView animMagicOn;
    public final ImageView btnBackMagic;
    public final ImageView btnMagicEnable;
    public final ConstraintLayout clAdsRoot;
    public final ConstraintLayout clLanguageFrom;
    public final ConstraintLayout clLanguageTo;
    public final CardView cvWidgetDetail;
    public final ImageView imvShuffleLangs;
    public final TextView magicTransFrom;
    public final TextView magicTransTo;
    public final LottieAnimationView micAnimFrom;
    public final ConstraintLayout nativeAddParent;
    public final RelativeLayout rvTopBannerRoot;
    public final ShimmerBinding shimmerIncludeContainer;
    public final ImageView tvInfo;
    public final TextView tvTranslating;
    public final View viewDim;
    public final View viewDimWidget;

    public MagicTranslatorBinding(ConstraintLayout root, LottieAnimationView animMagicOn, ImageView btnBackMagic,
            ImageView btnMagicEnable, ConstraintLayout clAdsRoot, ConstraintLayout clLanguageFrom,
            ConstraintLayout clLanguageTo, CardView cvWidgetDetail, ImageView imvShuffleLangs,
            TextView magicTransFrom, TextView magicTransTo, LottieAnimationView micAnimFrom,
            ConstraintLayout nativeAddParent, RelativeLayout rvTopBannerRoot,
            ShimmerBinding shimmerIncludeContainer, ImageView tvInfo, TextView tvTranslating,
            View viewDim, View viewDimWidget) {
        this.root = root;
        this.animMagicOn = animMagicOn;
        this.btnBackMagic = btnBackMagic;
        this.btnMagicEnable = btnMagicEnable;
        this.clAdsRoot = clAdsRoot;
        this.clLanguageFrom = clLanguageFrom;
        this.clLanguageTo = clLanguageTo;
        this.cvWidgetDetail = cvWidgetDetail;
        this.imvShuffleLangs = imvShuffleLangs;
        this.magicTransFrom = magicTransFrom;
        this.magicTransTo = magicTransTo;
        this.micAnimFrom = micAnimFrom;
        this.nativeAddParent = nativeAddParent;
        this.rvTopBannerRoot = rvTopBannerRoot;
        this.shimmerIncludeContainer = shimmerIncludeContainer;
        this.tvInfo = tvInfo;
        this.tvTranslating = tvTranslating;
        this.viewDim = viewDim;
        this.viewDimWidget = viewDimWidget;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
