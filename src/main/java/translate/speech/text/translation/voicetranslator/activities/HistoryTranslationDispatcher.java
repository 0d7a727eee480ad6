/*
 * Single-argument callback for HistoryTranslationActivity that returns the selected handler's
 * result. Index 0 passes a View to onDeleteAllClick, 1 passes a View to onSelectAllToggled, and
 * any other value passes a List to onHistoryChanged.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HistoryTranslationDispatcher
implements Function1 {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final HistoryTranslationActivity activity;

    public HistoryTranslationDispatcher(HistoryTranslationActivity historyTranslationActivity, int index) {
        this.index = index;
        this.activity = historyTranslationActivity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            default: {
                List list = (List)object;
                HistoryTranslationActivity historyTranslationActivity = this.activity;
                // onHistoryChanged takes the list first and the activity second, the reverse of
                // the other handlers here, so this argument order must be kept.
                return HistoryTranslationActivity.onHistoryChanged(list, historyTranslationActivity);
            }
            case 1: {
                return HistoryTranslationActivity.onSelectAllToggled(this.activity, (View)object);
            }
            case 0: 
        }
        return HistoryTranslationActivity.onDeleteAllClick(this.activity, (View)object);
    }
}
