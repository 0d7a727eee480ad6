/*
 * Wraps the one-argument callbacks of the settings screen as a Kotlin Function1 and casts the
 * incoming object to the type its handler expects: a view for row clicks, a native ad, a
 * remove-ads choice or a speech rate. The type code chosen at construction decides both the cast
 * and the target.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class AppSettingsResultCallback implements Function1 {
    public final int type;
    public final AppSettingsActivity activity;

    public AppSettingsResultCallback(AppSettingsActivity appSettingsActivity, int type) {
        this.type = type;
        this.activity = appSettingsActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Passing an argument of the wrong type for the code throws ClassCastException at the
        // cast. Codes other than 0 to 3 treat the argument as the Integer speech rate.
        switch (this.type) {
            case 0:
                return AppSettingsActivity.onVoiceSpeedRowClick(this.activity, (View) p1);
            case 1:
                return AppSettingsActivity.onNotificationRowClick(this.activity, (View) p1);
            case 2:
                return AppSettingsActivity.onNativeAdLoaded(this.activity, (NativeAd) p1);
            case 3:
                return AppSettingsActivity.onRemoveAdsOption(this.activity, (RemoveAdsAction) p1);
            default:
                return AppSettingsActivity.onSpeechRateSelected(this.activity, (Integer) p1);
        }
    }
}
