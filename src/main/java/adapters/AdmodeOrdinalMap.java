/*
 * Lookup table from AdsPriority ordinal to switch case number: only Admode maps to 1 and every
 * other constant reads 0. The catch lets initialization survive a missing constant.
 */
package adapters;

import translate.speech.text.translation.voicetranslator.model.AdsPriority;

public abstract class AdmodeOrdinalMap {
    public static final int[] $SwitchMap$translate$speech$text$translation$voicetranslator$model$AdsPriority;

    static {
        int[] map = new int[AdsPriority.values().length];
        try {
            map[AdsPriority.Admode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$translate$speech$text$translation$voicetranslator$model$AdsPriority = map;
    }
}
