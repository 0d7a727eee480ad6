/*
 * Binds an already inflated premium offer layout by checking that seventeen child views exist and
 * keeping ten of them beside the ConstraintLayout root. The single bind method looks the ids up
 * one after another. Any missing view stops the chain and bind throws with that view's resource
 * name. Otherwise it calls the constructor, which only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import translate.speech.text.translation.voicetranslator.R;

public final class PremiumTimerBinding implements ViewBinding {

    /**
     * This is the view that bind received, cast to ConstraintLayout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    public final TextView autoRenuall;
    public final ImageView crossPremBannerIcon;
    public final TextView discountPremiumTimer;
    public final TextView offerValuePremiumTimer;
    public final TextView originalPricePremiumTimer;
    public final ConstraintLayout parentRoot;
    /**
     * Typed as plain View, so any widget with this id is accepted.
     */
    public final View strikeLine3;
    /**
     * These three TextViews hold the hour, minute and second values. The tvHH, tvMM, tvSS and
     * separator views beside them are only checked in bind and are not kept.
     */
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSeconds;

    /**
     * Stores the eleven views without checking them; bind is the path that guarantees none is
     * missing.
     */
    public PremiumTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autorenuall, @NonNull ImageView crossprembannericon, @NonNull TextView discountpremiumtimer, @NonNull TextView offervaluepremiumtimer, @NonNull TextView originalpricepremiumtimer, @NonNull ConstraintLayout parentRoot, @NonNull View strikeline3, @NonNull TextView tvhours, @NonNull TextView tvminutes, @NonNull TextView tvseconds) {
        this.root = rootView;
        this.autoRenuall = autorenuall;
        this.crossPremBannerIcon = crossprembannericon;
        this.discountPremiumTimer = discountpremiumtimer;
        this.offerValuePremiumTimer = offervaluepremiumtimer;
        this.originalPricePremiumTimer = originalpricepremiumtimer;
        this.parentRoot = parentRoot;
        this.strikeLine3 = strikeline3;
        this.tvHours = tvhours;
        this.tvMinutes = tvminutes;
        this.tvSeconds = tvseconds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Works on a view the caller already inflated and does not inflate or attach anything.
     */
    @NonNull
    public static PremiumTimerBinding bind(@NonNull View rootView) {
        // id tracks the view under test, so whichever lookup fails, the exception at the end names
        // that view.
        int id = R.id.autoRenuall;
        // This is the first of seventeen lookups, and each later one runs only if every earlier
        // one found a view.
        TextView autorenual = (TextView) ViewBindings.findChildViewById(rootView, R.id.autoRenuall);
        if (autorenual != null) {
            id = R.id.btnClaimPremiumTimer;
            // btnClaimPremiumTimer and count_timer must be present but are dropped after the
            // check.
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.btnClaimPremiumTimer)) != null) {
                id = R.id.count_timer;
                // count_timer is looked up as a RelativeLayout, and the check only needs it to
                // exist.
                if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.count_timer)) != null) {
                    id = R.id.crossPremBannerIcon;
                    ImageView crossPremBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.crossPremBannerIcon);
                    if (crossPremBannerIcon != null) {
                        id = R.id.discountPremiumTimer;
                        TextView discountPremiumTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountPremiumTimer);
                        // All three price texts are kept: discountPremiumTimer,
                        // offerValuePremiumTimer and originalPricePremiumTimer.
                        if (discountPremiumTimer != null) {
                            id = R.id.offerValuePremiumTimer;
                            TextView offerValuePremiumTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.offerValuePremiumTimer);
                            if (offerValuePremiumTimer != null) {
                                id = R.id.originalPricePremiumTimer;
                                TextView originalPricePremiumTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.originalPricePremiumTimer);
                                if (originalPricePremiumTimer != null) {
                                    id = R.id.parentRoot;
                                    // parentRoot is searched for below rootView, so it is a
                                    // separate layout inside the root and not the root itself.
                                    ConstraintLayout parentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.parentRoot);
                                    if (parentRoot != null) {
                                        id = R.id.strike_line3;
                                        View stritkeview = ViewBindings.findChildViewById(rootView, R.id.strike_line3);
                                        if (stritkeview != null) {
                                            id = R.id.tvHH;
                                            // tvHH is required, as are the separators and tvMM and
                                            // tvSS further down, yet none of them is stored.
                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvHH)) != null) {
                                                id = R.id.tvHours;
                                                TextView tvhours = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHours);
                                                if (tvhours != null) {
                                                    id = R.id.tvHoursSeparator;
                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvHoursSeparator)) != null) {
                                                        id = R.id.tvMM;
                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvMM)) != null) {
                                                            id = R.id.tvMinutes;
                                                            TextView tvMinutes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMinutes);
                                                            if (tvMinutes != null) {
                                                                id = R.id.tvMinutesSeparator;
                                                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvMinutesSeparator)) != null) {
                                                                    id = R.id.tvSS;
                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvSS)) != null) {
                                                                        id = R.id.tvSeconds;
                                                                        TextView tvSeconds = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSeconds);
                                                                        if (tvSeconds != null) {
                                                                            // Reached only when all seventeen lookups succeed;
                                                                            // the cast fails with ClassCastException if the root
                                                                            // is not a ConstraintLayout.
                                                                            return new PremiumTimerBinding((ConstraintLayout) rootView, autorenual, crossPremBannerIcon, discountPremiumTimer, offerValuePremiumTimer, originalPricePremiumTimer, parentRoot, stritkeview, tvhours, tvMinutes, tvSeconds);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to tvMinutes exists but tvMinutesSeparator does not, id is
        // R.id.tvMinutesSeparator and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never receive a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
