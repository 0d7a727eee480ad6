/*
 * Wraps three ad lifecycle callbacks of the phrase book home activity as Function0 objects, so
 * they can be passed where a no-argument function is expected. invoke returns the chosen handler's
 * result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function0;

public final class PhraseBookHomeFunction0Adapter implements Function0 {
    public final int selector;
    public final PhraseBookHomeActivity activity;

    public PhraseBookHomeFunction0Adapter(PhraseBookHomeActivity phraseBookHomeActivity, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 means closed, 1 failed, and any other value shown.
        switch (this.selector) {
            case 0:
                return PhraseBookHomeActivity.onAdClosed(this.activity);
            case 1:
                return PhraseBookHomeActivity.onAdFailed(this.activity);
            default:
                return PhraseBookHomeActivity.onAdShown(this.activity);
        }
    }
}
