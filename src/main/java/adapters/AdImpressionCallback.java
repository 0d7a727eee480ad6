/*
 * Runs when a native ad reports an impression. It marks its ad index as TRUE in
 * LanguageSelectionAdapter's shared static dayVisibilityMap and logs a debug line; repeat calls
 * for one index just overwrite TRUE.
 */
package adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import translate.speech.text.translation.voicetranslator.appUntils.AppUtilsKt;

public final class AdImpressionCallback implements Function0 {

    public final int adIndex;

    public AdImpressionCallback(int adIndex) {
        this.adIndex = adIndex;
    }

    @Override
    public final Object invoke() {
        int idx = adIndex;
        LanguageSelectionAdapter.dayVisibilityMap.put(idx, Boolean.TRUE);

        StringBuilder sb = new StringBuilder();
        sb.append("Language Native  ");
        sb.append(idx);
        sb.append(" onAdImpression ");
        AppUtilsKt.logDebug("CHECK_AD", sb.toString());
        return Unit.INSTANCE;
    }

}
