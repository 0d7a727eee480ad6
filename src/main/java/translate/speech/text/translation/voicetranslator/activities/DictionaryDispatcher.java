/*
 * Single-argument callback that feeds its argument to one DictionaryActivity handler and returns
 * that handler's result. The index decides both the handler and the type the argument is cast to.
 * Index 0 takes a String to speak, 1 a NativeAd for onMediumNativeAdChanged, and 2 a List of
 * recents. Indexes 3 to 8 take a View for the back, clear, close, mic, voice and history icons, 9
 * takes a RemoveAdsAction, and any other value takes a NativeAd for onNativeAdLoaded.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import kotlin.jvm.functions.Function1;

import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class DictionaryDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryActivity activity;

    public DictionaryDispatcher(DictionaryActivity dictionaryActivity, int index) {
        this.index = index;
        this.activity = dictionaryActivity;
    }

    @Override
    public final Object invoke(Object object) {
        // Index 1 and the default branch both expect a NativeAd but reach different handlers. An
        // index outside 0 to 9, such as 10, does not fail; it reaches onNativeAdLoaded.
        switch (this.index) {
            default: {
                return DictionaryActivity.onNativeAdLoaded(this.activity, (NativeAd)object);
            }
            case 9: {
                return DictionaryActivity.onRemoveAdsAction(this.activity, (RemoveAdsAction)object);
            }
            case 8: {
                return DictionaryActivity.onHistoryIconClicked(this.activity, (View)object);
            }
            case 7: {
                return DictionaryActivity.onVoiceIconClicked(this.activity, (View)object);
            }
            case 6: {
                return DictionaryActivity.onMicIconClicked(this.activity, (View)object);
            }
            case 5: {
                return DictionaryActivity.onCloseResultClicked(this.activity, (View)object);
            }
            case 4: {
                return DictionaryActivity.onClearQueryClicked(this.activity, (View)object);
            }
            case 3: {
                return DictionaryActivity.onBackIconClicked(this.activity, (View)object);
            }
            case 2: {
                return DictionaryActivity.onRecentsChanged(this.activity, (List)object);
            }
            case 1: {
                return DictionaryActivity.onMediumNativeAdChanged(this.activity, (NativeAd)object);
            }
            case 0: 
        }
        return DictionaryActivity.speakResultInLanguage(this.activity, (String)object);
    }
}
