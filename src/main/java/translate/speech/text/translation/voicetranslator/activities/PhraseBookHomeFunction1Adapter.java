/*
 * Adapts one-argument callbacks of the phrase book home activity into Function1 objects: a loaded
 * native ad, a loaded phrase list, two view clicks and a remove-ads action. The selector set at
 * construction picks the handler and the type the argument is cast to.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class PhraseBookHomeFunction1Adapter implements Function1 {
    public final int selector;
    public final PhraseBookHomeActivity activity;

    public PhraseBookHomeFunction1Adapter(PhraseBookHomeActivity phraseBookHomeActivity, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A mismatched argument, such as a View given to selector 1, throws ClassCastException.
        // Values above 3 go to the remove-ads handler.
        switch (this.selector) {
            case 0:
                return PhraseBookHomeActivity.onNativeAdLoaded(this.activity, (NativeAd) obj);
            case 1:
                return PhraseBookHomeActivity.onPhraseListLoaded(this.activity, (List) obj);
            case 2:
                return PhraseBookHomeActivity.onBackClick(this.activity, (View) obj);
            case 3:
                return PhraseBookHomeActivity.onPremiumClick(this.activity, (View) obj);
            default:
                return PhraseBookHomeActivity.onRemoveAdsAction(this.activity, (RemoveAdsAction) obj);
        }
    }
}
