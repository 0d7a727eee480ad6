/*
 * Wraps the camera translation layout. inflate builds it with no parent, the constructor finds
 * each view once by id, and the caller attaches getRoot and works through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the camera translation screen (activity_camra_translation): the language bar,
 * the camera with its buttons, the photo with the translation drawn on it and its actions, and the
 * ads. textOverlay is the photo view itself: the translation is drawn into its bitmap.
 */
public final class ActivityCamraTranslationBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final TextView ivBack;
    public final TextView tvSourceLang;
    public final TextView tvTargetLang;
    public final TextView ivSwap;
    public final ConstraintLayout rootViewConstrent;
    public final PreviewView previewView;
    public final TextView btnCapture;
    public final TextView btnGallery;
    /**
     * The flash control is a CheckBox, so its on/off state lives in its checked flag.
     */
    public final CheckBox flashToggle;
    public final ConstraintLayout resultContainer;
    public final ImageView resultImage;
    public final ImageView textOverlay;
    public final TextView btnRetake;
    public final TextView btnCopy;
    public final TextView btnShare;
    public final TextView btnSpeak;
    public final NativeAdView uniformAbove;
    public final FrameLayout topBannerAD;

    /**
     * Lookups use the layout's snake_case ids, and a view missing from the layout leaves its field
     * null without stopping construction.
     */
    private ActivityCamraTranslationBinding(ConstraintLayout root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvSourceLang = root.findViewById(R.id.tv_source_lang);
        tvTargetLang = root.findViewById(R.id.tv_target_lang);
        ivSwap = root.findViewById(R.id.iv_swap);
        rootViewConstrent = root.findViewById(R.id.root_view_constrent);
        previewView = root.findViewById(R.id.preview_view);
        btnCapture = root.findViewById(R.id.btn_capture);
        btnGallery = root.findViewById(R.id.btn_gallery);
        flashToggle = root.findViewById(R.id.flash_toggle);
        resultContainer = root.findViewById(R.id.result_container);
        resultImage = root.findViewById(R.id.result_image);
        // No lookup happens for textOverlay, because it and resultImage refer to one ImageView
        // object, so a bitmap set through either field is what both show.
        textOverlay = resultImage;
        btnRetake = root.findViewById(R.id.btn_retake);
        btnCopy = root.findViewById(R.id.btn_copy);
        btnShare = root.findViewById(R.id.btn_share);
        btnSpeak = root.findViewById(R.id.btn_speak);
        uniformAbove = root.findViewById(R.id.uniform_above);
        topBannerAD = root.findViewById(R.id.top_banner_ad);
    }

    public static ActivityCamraTranslationBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top view to be a ConstraintLayout, otherwise
        // ClassCastException is thrown.
        return new ActivityCamraTranslationBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_camra_translation, null, false));
    }

    /**
     * Returns the same object as the root field, typed only as a plain View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
