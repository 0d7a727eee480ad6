/*
 * Routes every one-argument callback of MainActivity through one Function1 class: card and button
 * clicks, picked images, translated and recognized text, premium and network state, native ads and
 * remove-ads choices. The type code fixed at construction picks both the handler and the cast
 * applied to the argument, and the handler's result is returned to the caller. Because one class
 * serves twenty-five codes, an instance built with the wrong code either fails with
 * ClassCastException or calls an unrelated handler.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;
import result.ImageResult;
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class MainActivityCallback implements Function1 {
    /**
     * Only 0 to 23 have their own cases, and the constructor does not check the range.
     */
    public final int type;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Most codes expect a View. Code 2 expects a RemoveAdsAction, 3 an ImageResult, 6 and 7 a
        // String, 11 a Boolean and 20 a NativeAd.
        switch (this.type) {
            case 0:
                return MainActivity.onCameraCardClick(this.activity, (View) p1);
            case 1:
                return MainActivity.onConversationCardClick(this.activity, (View) p1);
            case 2:
                return MainActivity.onRemoveAdsOption(this.activity, (RemoveAdsAction) p1);
            case 3:
                return MainActivity.onImagePicked(this.activity, (ImageResult) p1);
            case 4:
                return MainActivity.onDictionaryCardClick(this.activity, (View) p1);
            case 5:
                return MainActivity.onPhraseBookCardClick(this.activity, (View) p1);
            case 6:
                return MainActivity.onTranslationReceived(this.activity, (String) p1);
            case 7:
                return MainActivity.onSpeechRecognized(this.activity, (String) p1);
            case 8:
                return MainActivity.onFavoritesCardClick(this.activity, (View) p1);
            case 9:
                return MainActivity.onHistoryCardClick(this.activity, (View) p1);
            case 10:
                return MainActivity.onSettingsClick(this.activity, (View) p1);
            case 11:
                return MainActivity.onPremiumStateChanged(this.activity, (Boolean) p1);
            case 12:
                return MainActivity.onVoiceInputClick(this.activity, (View) p1);
            case 13:
                return MainActivity.onClearTextClick(this.activity, (View) p1);
            case 14:
                return MainActivity.onCopyClick(this.activity, (View) p1);
            case 15:
                return MainActivity.onShareClick(this.activity, (View) p1);
            case 16:
                return MainActivity.onSpeakClick(this.activity, (View) p1);
            case 17:
                return MainActivity.onSwapLanguagesClick(this.activity, (View) p1);
            case 18:
                return MainActivity.onTranslateClick(this.activity, (View) p1);
            case 19:
                return MainActivity.onFromLanguageClick(this.activity, (View) p1);
            case 20:
                return MainActivity.onNativeAdLoaded(this.activity, (NativeAd) p1);
            case 21:
                return MainActivity.onToLanguageClick(this.activity, (View) p1);
            case 22:
                return MainActivity.onMagicTranslatorClick(this.activity, (View) p1);
            case 23:
                return MainActivity.onClipboardClick(this.activity, (View) p1);
            default:
                // Unlike code 11, this path unboxes the Boolean, so a null argument throws
                // NullPointerException here instead of reaching the handler. Any code above 23 or
                // below 0 also lands here.
                return MainActivity.onNetworkAvailabilityChanged(this.activity, ((Boolean) p1).booleanValue());
        }
    }
}
