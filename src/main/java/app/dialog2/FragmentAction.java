/*
 * Bundles two no-argument actions on a TextEnterFragment, chosen by kind. Kind 0 attaches a
 * ResumeObserver to the fragment's lifecycle, and any other kind closes the dialog of the
 * fragment's rewarded-ad bottom sheet; both return Unit.
 */
package app.dialog2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.RewardedAdBottomSheet;

import translate.speech.text.translation.voicetranslator.dialog.ResumeObserver;
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment;

public final class FragmentAction implements Function0 {
    public final TextEnterFragment fragment;
    public final int kind;

    public FragmentAction(TextEnterFragment textEnterFragment, int kind) {
        this.kind = kind;
        this.fragment = textEnterFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        TextEnterFragment textEnterFragment = this.fragment;
        switch (i) {
            case 0:
                // Each call adds a new observer, so invoking a kind-0 action twice leaves two
                // observers registered.
                textEnterFragment.getLifecycle().addObserver(new ResumeObserver(textEnterFragment));
                break;
            default:
                RewardedAdBottomSheet rewardedBottomSheet = textEnterFragment.getRewardedBottomSheet();
                // Either the sheet or its dialog may be absent, and then nothing is dismissed.
                if (rewardedBottomSheet != null) {
                    Dialog dialog = rewardedBottomSheet.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
