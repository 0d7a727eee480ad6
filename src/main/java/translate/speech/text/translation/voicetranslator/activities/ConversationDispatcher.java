/*
 * Single-argument callback that routes its argument to one ConversationActivity handler and
 * returns that handler's result. Index 0 treats the argument as a View for the speak button and 1
 * as a View for the swap button. Index 2 treats it as a RemoveAdsAction, 3 as a transcript String,
 * and any other index as a NativeAd for onNativeAdLoaded.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class ConversationDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final ConversationActivity activity;

    public ConversationDispatcher(ConversationActivity conversationActivity, int index) {
        this.index = index;
        this.activity = conversationActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast without a check, so a caller using index 3 must pass a String;
        // passing a View would throw ClassCastException.
        switch (this.index) {
            default: {
                return ConversationActivity.onNativeAdLoaded(this.activity, (NativeAd)object);
            }
            case 3: {
                return ConversationActivity.onTranscriptChanged(this.activity, (String)object);
            }
            case 2: {
                return ConversationActivity.onRemoveAdsAction(this.activity, (RemoveAdsAction)object);
            }
            case 1: {
                return ConversationActivity.onSwapButtonClick(this.activity, (View)object);
            }
            case 0: 
        }
        return ConversationActivity.onSpeakButtonClick(this.activity, (View)object);
    }
}
