/*
 * Wraps the inflated app settings layout and holds direct references to its views, each looked up
 * once when the binding is built. Callers create it through inflate, set getRoot as the content
 * view, and then reach each view through its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.nativead.NativeAdView;

import translate.speech.text.translation.voicetranslator.R;

/**
 * View binding of the app settings screen (activity_app_settings): the toolbar, the pro-card
 * pager, the setting rows, the clipboard switch and the native ad slot with its shimmer.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {

    /**
     * The layout's top view, which getRoot returns.
     */
    @NonNull
    public final LinearLayout root;
    public final Toolbar toolbarAppSetting;
    public final ImageView btnBackSetting;
    public final LinearLayout mainIAP;
    public final ViewPager2 iapViewPager;
    public final LinearLayout indicatorLayout;
    public final ConstraintLayout clLang;
    public final ConstraintLayout clSubs;
    public final ConstraintLayout clHist;
    public final ConstraintLayout clFav;
    public final ConstraintLayout clClipboard;
    public final SwitchCompat switchClipboard;
    public final ConstraintLayout clTheme;
    public final ConstraintLayout clShare;
    public final ConstraintLayout clAppTutor;
    public final ConstraintLayout clRateUs;
    public final ConstraintLayout clSupport;
    public final ConstraintLayout clPrvPol;
    public final FrameLayout cLSmallBanneer;
    public final NativeAdView uniformAbove;
    public final ShimmerBinding shimmerIncludeContainer;

    /**
     * Each lookup searches the whole tree under root by id. A view the layout lacks leaves its
     * field null, and construction still goes on.
     */
    private ActivityAppSettingsBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.toolbarAppSetting = root.findViewById(R.id.toolbarAppSetting);
        this.btnBackSetting = root.findViewById(R.id.btnBackSetting);
        this.mainIAP = root.findViewById(R.id.mainIAP);
        this.iapViewPager = root.findViewById(R.id.iapViewPager);
        this.indicatorLayout = root.findViewById(R.id.indicatorLayout);
        this.clLang = root.findViewById(R.id.clLang);
        this.clSubs = root.findViewById(R.id.clSubs);
        this.clHist = root.findViewById(R.id.clHist);
        this.clFav = root.findViewById(R.id.clFav);
        this.clClipboard = root.findViewById(R.id.clClipboard);
        this.switchClipboard = root.findViewById(R.id.switchClipboard);
        this.clTheme = root.findViewById(R.id.clTheme);
        this.clShare = root.findViewById(R.id.clShare);
        this.clAppTutor = root.findViewById(R.id.clAppTutor);
        this.clRateUs = root.findViewById(R.id.clRateUs);
        this.clSupport = root.findViewById(R.id.clSupport);
        this.clPrvPol = root.findViewById(R.id.clPrvPol);
        this.cLSmallBanneer = root.findViewById(R.id.cLSmallBanneer);
        this.uniformAbove = root.findViewById(R.id.uniformAbove);
        // The shimmer placeholder is an included layout, so it gets its own ShimmerBinding, and
        // its inner views are reached through shimmerIncludeContainer rather than as fields here.
        this.shimmerIncludeContainer = ShimmerBinding.bind(root.findViewById(R.id.shimmerIncludeContainer));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false returns the layout's own top view,
        // unattached, and the caller must attach it, for instance through setContentView.
        View rootView = inflater.inflate(R.layout.activity_app_settings, null, false);
        // The cast holds only while the layout's top view is a LinearLayout, and any other root
        // type throws ClassCastException here.
        return new ActivityAppSettingsBinding((LinearLayout) rootView);
    }
}
