/*
 * Ad-SDK full-screen callback for a TextEnterFragment that keeps the fragment's interstitial
 * bookkeeping in step with an ad's lifecycle. When the ad shows, it raises the persisted
 * "interstitial_count" and empties the view-model slot chosen by kind. When the ad is dismissed,
 * it runs the stored FragmentAction. Each handler calls the superclass first. The action's own
 * kind, set separately, decides whether dismissal adds a resume observer or closes the rewarded
 * sheet.
 */
package app.dialog2;

import com.google.android.gms.ads.FullScreenContentCallback;

import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

/**
 * Uses the same slot scheme as InterstitialAdCallback, driven by a FragmentAction and with no
 * mediation branch. Kind 4, and any value outside 0-3, including negatives, goes to default and
 * the lastInterstitialAd slot.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final FragmentAction action;
    public final TextEnterFragment fragment;
    /**
     * Chooses the slot: 0 main, 1 back-press, 2 secondary, 3 fallback, and anything else last.
     */
    public final int kind;

    /**
     * The argument order here is action, fragment, kind; the two-argument constructor takes the
     * fragment first and fixes kind at 0.
     */
    public FullScreenAdCallback(FragmentAction fragmentAction, TextEnterFragment textEnterFragment, int kind) {
        super();
        this.kind = kind;
        this.action = fragmentAction;
        this.fragment = textEnterFragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Every kind calls super and then runs the action. Only kind 0 also clears mainInterstitialAd
        // here, so an action that reads that slot sees null.
        int i = this.kind;
        // The action runs after super in every branch, so its effect follows the SDK base
        // handling.
        FragmentAction fragmentAction = this.action;
        switch (i) {
            case 0:
                super.onAdDismissedFullScreenContent();
                this.fragment.getViewModel().getState().setMainInterstitialAd(null);
                fragmentAction.invoke();
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                fragmentAction.invoke();
                return;
            case 2:
                super.onAdDismissedFullScreenContent();
                fragmentAction.invoke();
                return;
            case 3:
                super.onAdDismissedFullScreenContent();
                fragmentAction.invoke();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                fragmentAction.invoke();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.kind;
        TextEnterFragment textEnterFragment = this.fragment;
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                // Read-modify-write of the stored counter: a stored 4 becomes 5. The new value is
                // written before the slot is cleared.
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                // Kind 0 clears mainInterstitialAd here and again on dismissal; the second set
                // simply leaves it null.
                textEnterFragment.getViewModel().getState().setMainInterstitialAd(null);
                return;
            case 1:
                super.onAdShowedFullScreenContent();
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment.getViewModel().getState().setBackPressInterstitialAd(null);
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment.getViewModel().getState().setSecondaryInterstitialAd(null);
                return;
            case 3:
                super.onAdShowedFullScreenContent();
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment.getViewModel().getState().setFallbackInterstitialAd(null);
                return;
            default:
                super.onAdShowedFullScreenContent();
                textEnterFragment.getViewModel().getState().getPrefs().putInt("interstitial_count", textEnterFragment.getViewModel().getState().getPrefs().getInt("interstitial_count") + 1);
                textEnterFragment.getViewModel().getState().setLastInterstitialAd(null);
                return;
        }
    }

    /**
     * Equivalent to the three-argument form with kind 0, the main-slot case.
     */
    public FullScreenAdCallback(TextEnterFragment textEnterFragment, FragmentAction fragmentAction) {
        super();
        this.kind = 0;
        this.fragment = textEnterFragment;
        this.action = fragmentAction;
    }
}
