/*
 * Lookup table from AdsPriority ordinal to switch case number: Admode 1, FaceBook 2,
 * AdmodeElaseFaceBook 3, FaceBookElseAdmode 4, and any other constant 0. Each entry has its own
 * try, so one constant missing at run time leaves only its slot at 0.
 */
package adapters;

import translate.speech.text.translation.voicetranslator.model.AdsPriority;

public abstract class AdsPriorityOrdinalMap {
    public static final int[] $SwitchMap$translate$speech$text$translation$voicetranslator$model$AdsPriority;

    static {
        int[] map = new int[AdsPriority.values().length];
        try {
            map[AdsPriority.Admode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdsPriority.FaceBook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdsPriority.AdmodeElaseFaceBook.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdsPriority.FaceBookElseAdmode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$translate$speech$text$translation$voicetranslator$model$AdsPriority = map;
    }
}
