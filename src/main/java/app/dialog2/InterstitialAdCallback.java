/*
 * Full-screen ad callback with the same slot bookkeeping as FullScreenAdCallback, but it holds its
 * fragment and its dismissal callback as untyped Objects that are cast inside each branch. On
 * show, kinds 0-4 raise the persisted "interstitial_count" and empty one interstitial slot of the
 * fragment's view-model state. On dismiss, they call the stored Function0, and kind 0 also clears
 * mainInterstitialAd first. Neither switch has a default branch.
 */
package app.dialog2;

import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

/**
 * Behaviour is picked by kind (0-4): owner must be a TextEnterFragment and callback a Function0. A
 * mismatch fails with ClassCastException at the cast.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    // 0-4: ad slots of TextEnterFragment
    public final int kind;
    /**
     * Cast to TextEnterFragment only inside a matching case, so a kind outside 0-4 never inspects
     * it.
     */
    public final Object owner;
    /**
     * Any Function0; its return value is discarded after dismissal.
     */
    public final Object callback;

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        Object owner = this.owner;
        Object callback = this.callback;
        // A kind outside 0-4 matches no case, so the method returns without calling super or the
        // callback.
        switch (i) {
            case 0:
                // Only kind 0 writes fragment state here; kinds 1-4 leave slot clearing to the
                // show handler.
                super.onAdDismissedFullScreenContent();
                ((TextEnterFragment) owner).getViewModel().getState().setMainInterstitialAd(null);
                ((Function0) callback).invoke();
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                ((Function0) callback).invoke();
                return;
            case 2:
                super.onAdDismissedFullScreenContent();
                ((Function0) callback).invoke();
                return;
            case 3:
                super.onAdDismissedFullScreenContent();
                ((Function0) callback).invoke();
                return;
            case 4:
                // Kind 4 reaches the last slot through an explicit case, whereas
                // FullScreenAdCallback reaches it through default.
                super.onAdDismissedFullScreenContent();
                ((Function0) callback).invoke();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // Each of kinds 0-4 raises the stored "interstitial_count" by one and nulls the slot of the ad
        // it belongs to: 0 mainInterstitialAd, 1 backPressInterstitialAd, 2 secondaryInterstitialAd,
        // 3 fallbackInterstitialAd, 4 lastInterstitialAd. The two steps touch different data, so
        // their order varies harmlessly.
        int i = this.kind;
        Object owner = this.owner;
        // As on dismissal, there is no default, so other kinds skip super and the counter.
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                TextEnterFragment textEnterFragment = (TextEnterFragment) owner;
                // The count is read and written back one higher; a stored 0 becomes 1.
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment.getViewModel().getState().setMainInterstitialAd(null);
                return;
            case 1:
                super.onAdShowedFullScreenContent();
                TextEnterFragment textEnterFragment2 = (TextEnterFragment) owner;
                textEnterFragment2.getViewModel().getState().setBackPressInterstitialAd(null);
                textEnterFragment2.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment2.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                TextEnterFragment textEnterFragment3 = (TextEnterFragment) owner;
                textEnterFragment3.getViewModel().getState().setSecondaryInterstitialAd(null);
                textEnterFragment3.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment3.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                TextEnterFragment textEnterFragment4 = (TextEnterFragment) owner;
                textEnterFragment4.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment4.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment4.getViewModel().getState().setFallbackInterstitialAd(null);
                return;
            case 4:
                super.onAdShowedFullScreenContent();
                TextEnterFragment textEnterFragment5 = (TextEnterFragment) owner;
                textEnterFragment5.getViewModel().getState().setLastInterstitialAd(null);
                textEnterFragment5.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment5.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                return;
        }
    }

    /**
     * The argument order is callback, fragment, kind, unlike the two-argument form, which puts the
     * fragment first.
     */
    public InterstitialAdCallback(Function0 function0, TextEnterFragment textEnterFragment, int i) {
        this.kind = i;
        this.callback = function0;
        this.owner = textEnterFragment;
    }

    /**
     * Shorthand for kind 0, the main-slot case.
     */
    public InterstitialAdCallback(TextEnterFragment textEnterFragment, Function0 function0) {
        this.kind = 0;
        this.owner = textEnterFragment;
        this.callback = function0;
    }
}
