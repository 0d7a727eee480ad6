/*
 * Single-argument callback for DictionaryHistoryActivity that casts its argument according to the
 * index and returns the chosen handler's result. Indexes 0 and 2 both take a NativeAd, going to
 * onNativeAdLoaded and onNativeAdShown respectively. Index 1 takes the List of items, and any
 * other value takes a View for onMenuClick.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DictionaryHistoryDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final DictionaryHistoryActivity activity;

    public DictionaryHistoryDispatcher(DictionaryHistoryActivity dictionaryHistoryActivity, int index) {
        this.index = index;
        this.activity = dictionaryHistoryActivity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            default: {
                return DictionaryHistoryActivity.onMenuClick(this.activity, (View)object);
            }
            case 2: {
                return DictionaryHistoryActivity.onNativeAdShown(this.activity, (NativeAd)object);
            }
            case 1: {
                return DictionaryHistoryActivity.onItemsChanged(this.activity, (List)object);
            }
            case 0: 
        }
        return DictionaryHistoryActivity.onNativeAdLoaded(this.activity, (NativeAd)object);
    }
}
