/*
 * Bundles the views of an image screen into one ViewBinding: a camera preview, a crop view, a
 * zoomable image view, icon images, result text views, and an ad container with a nested shimmer
 * binding and a native ad view. The constructor only copies its twenty-nine arguments into final
 * fields, and getRoot returns rootView. The object is a fixed index of views built elsewhere, with
 * no lookup or state of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.jsibbold.zoomage.ZoomageView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ImageEditorBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout adContainer;

    /**
     * A CameraX PreviewView held as a plain reference; nothing in this class binds a camera to it.
     */
    public final PreviewView cameraPreviewView;

    public final RelativeLayout headerContainer;

    public final ImageView btnBack;

    public final MotionLayout contentLayout;

    public final ImageView btnGallery;

    public final ImageView btnCrop;

    public final ImageView btnRotate;

    public final CropImageView cropView;

    public final ImageView btnFlip;

    public final ImageView btnSave;

    public final ZoomageView zoomImageView;

    public final ConstraintLayout bottomPanel;

    public final ConstraintLayout actionsContainer;

    public final View dividerLine;

    public final ConstraintLayout layoutCrop;

    public final ConstraintLayout containerCrop;

    public final View dividerBar;

    public final ImageView btnClose;

    /**
     * A nested ShimmerBinding, not a view; its own fields give access to the placeholder views.
     */
    public final ShimmerBinding shimmerBannerAd;

    public final SwitchCompat switchApply;

    public final RelativeLayout toolBar;

    public final View line;

    public final TextView tvSentence;

    public final TextView tvResultHeader;

    public final TextView tvWord;

    public final TextView tvString;

    public final NativeAdView nativeAdView;

    /**
     * Arguments are positional and many share a type: seven ImageViews, five ConstraintLayouts
     * including rootView, four TextViews, three plain Views and two RelativeLayouts. Swapping two
     * of a kind, such as btnCrop and btnRotate, compiles but makes each field point at the other
     * view.
     */
    public ImageEditorBinding(
            ConstraintLayout rootView,
            FrameLayout adContainer,
            PreviewView cameraPreviewView,
            RelativeLayout headerContainer,
            ImageView btnBack,
            MotionLayout contentLayout,
            ImageView btnGallery,
            ImageView btnCrop,
            ImageView btnRotate,
            CropImageView cropView,
            ImageView btnFlip,
            ImageView btnSave,
            ZoomageView zoomImageView,
            ConstraintLayout bottomPanel,
            ConstraintLayout actionsContainer,
            View dividerLine,
            ConstraintLayout layoutCrop,
            ConstraintLayout containerCrop,
            View dividerBar,
            ImageView btnClose,
            ShimmerBinding shimmerBannerAd,
            SwitchCompat switchApply,
            RelativeLayout toolBar,
            View line,
            TextView tvSentence,
            TextView tvResultHeader,
            TextView tvWord,
            TextView tvString,
            NativeAdView nativeAdView
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.cameraPreviewView = cameraPreviewView;
        this.headerContainer = headerContainer;
        this.btnBack = btnBack;
        this.contentLayout = contentLayout;
        this.btnGallery = btnGallery;
        this.btnCrop = btnCrop;
        this.btnRotate = btnRotate;
        this.cropView = cropView;
        this.btnFlip = btnFlip;
        this.btnSave = btnSave;
        this.zoomImageView = zoomImageView;
        this.bottomPanel = bottomPanel;
        this.actionsContainer = actionsContainer;
        this.dividerLine = dividerLine;
        this.layoutCrop = layoutCrop;
        this.containerCrop = containerCrop;
        this.dividerBar = dividerBar;
        this.btnClose = btnClose;
        this.shimmerBannerAd = shimmerBannerAd;
        this.switchApply = switchApply;
        this.toolBar = toolBar;
        this.line = line;
        this.tvSentence = tvSentence;
        this.tvResultHeader = tvResultHeader;
        this.tvWord = tvWord;
        this.tvString = tvString;
        this.nativeAdView = nativeAdView;
    }

    /**
     * Narrowed to ConstraintLayout so callers can use layout-specific methods on the root without
     * casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
