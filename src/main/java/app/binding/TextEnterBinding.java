/*
 * Groups the text panel's views for TextEnterFragment. The public constructor takes each view
 * already found and only stores it, one parameter per field. Many parameters share a type, such as
 * ImageView, TextView and ConstraintLayout. Because the arguments are positional, swapping two of
 * the same type still compiles and binds the wrong view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAdView;

import translate.speech.text.translation.voicetranslator.appUntils.CrashFreeEditText;

/**
 * View binding of the text panel (add_text_dialog_dialog), built by TextEnterFragment from the
 * views it looks up: the two language pickers, the input and result, their actions and the ads.
 */
public final class TextEnterBinding implements ViewBinding {

    /**
     * The panel's top view; getRoot returns it typed as ConstraintLayout, narrower than
     * ViewBinding's View.
     */
    public final ConstraintLayout root;
    public final ImageView bpTranslateScreen;
    public final TextView btnNewTranslate;
    public final TextView btnTranslate;
    public final ImageView cancleTextNewDialog;
    public final ConstraintLayout clAdsRoot;
    public final ConstraintLayout contioneTranslate;
    public final ImageView copyclipboard;
    public final ImageView fromToFrag;
    public final ConstraintLayout languageFrom;
    public final ConstraintLayout languageTo;
    public final ImageView mImageSpeak;
    public final ImageView recordVoiceInputDialog;
    public final RelativeLayout rvTopBannerRoot;
    /**
     * Holds another binding object, not a view; the shimmer part's views sit behind it.
     */
    public final ShimmerBinding shimmerIncludeContainer;
    public final LottieAnimationView speakAnimNewFragment;
    public final TextView textPasteFrag;
    public final TextView transFromFrag;
    public final TextView transToFrag;
    public final CardView translateToViewNew3;
    public final TextView translatedTitleNew;
    public final View translateview;
    public final TextView tvTranslatedViewNewTwo;
    /**
     * A NativeAdView, the Google Mobile Ads container that a native ad's asset views must sit
     * inside for the ad to show.
     */
    public final NativeAdView uniformAbove;
    public final ImageView viewFullScreen;
    public final View viewLine;
    /**
     * Typed as the app's CrashFreeEditText rather than a plain EditText, so callers must pass that
     * subclass.
     */
    public final CrashFreeEditText writeSomethingDiloag;

    /**
     * Parameters follow the field order, which is sorted by name after root, with uppercase before
     * lowercase (transToFrag before translateToViewNew3). Callers must pass the arguments in that
     * same order.
     */
    public TextEnterBinding(
            ConstraintLayout root,
            ImageView bpTranslateScreen,
            TextView btnNewTranslate,
            TextView btnTranslate,
            ImageView cancleTextNewDialog,
            ConstraintLayout clAdsRoot,
            ConstraintLayout contioneTranslate,
            ImageView copyclipboard,
            ImageView fromToFrag,
            ConstraintLayout languageFrom,
            ConstraintLayout languageTo,
            ImageView mImageSpeak,
            ImageView recordVoiceInputDialog,
            RelativeLayout rvTopBannerRoot,
            ShimmerBinding shimmerIncludeContainer,
            LottieAnimationView speakAnimNewFragment,
            TextView textPasteFrag,
            TextView transFromFrag,
            TextView transToFrag,
            CardView translateToViewNew3,
            TextView translatedTitleNew,
            View translateview,
            TextView tvTranslatedViewNewTwo,
            NativeAdView uniformAbove,
            ImageView viewFullScreen,
            View viewLine,
            CrashFreeEditText writeSomethingDiloag) {
        // No argument is checked; a null one is stored as is.
        this.root = root;
        this.bpTranslateScreen = bpTranslateScreen;
        this.btnNewTranslate = btnNewTranslate;
        this.btnTranslate = btnTranslate;
        this.cancleTextNewDialog = cancleTextNewDialog;
        this.clAdsRoot = clAdsRoot;
        this.contioneTranslate = contioneTranslate;
        this.copyclipboard = copyclipboard;
        this.fromToFrag = fromToFrag;
        this.languageFrom = languageFrom;
        this.languageTo = languageTo;
        this.mImageSpeak = mImageSpeak;
        this.recordVoiceInputDialog = recordVoiceInputDialog;
        this.rvTopBannerRoot = rvTopBannerRoot;
        this.shimmerIncludeContainer = shimmerIncludeContainer;
        this.speakAnimNewFragment = speakAnimNewFragment;
        this.textPasteFrag = textPasteFrag;
        this.transFromFrag = transFromFrag;
        this.transToFrag = transToFrag;
        this.translateToViewNew3 = translateToViewNew3;
        this.translatedTitleNew = translatedTitleNew;
        this.translateview = translateview;
        this.tvTranslatedViewNewTwo = tvTranslatedViewNewTwo;
        this.uniformAbove = uniformAbove;
        this.viewFullScreen = viewFullScreen;
        this.viewLine = viewLine;
        this.writeSomethingDiloag = writeSomethingDiloag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
