/*
 * Delivers one-argument results to handlers in four activities: an ad failure message, loaded
 * favorites, a remove-ads choice and loaded phrase data. Both the stored activity and the argument
 * are cast according to the type code, so the caller must pair code, activity and argument type
 * correctly. The handler's return value is passed back.
 */
package translate.speech.text.translation.voicetranslator.activities;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class BaseActivityResultDispatch implements Function1 {
    public final int type;
    public final BaseActivity activity;

    public BaseActivityResultDispatch(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Code 0 expects a String, 1 a List, 2 a RemoveAdsAction and any other value an ArrayList.
        // A null argument passes each cast and reaches the handler as null.
        switch (this.type) {
            case 0:
                return AppLanguageSelectionActivity.onSettingNativeAdFailed((AppLanguageSelectionActivity) this.activity, (String) p1);
            case 1:
                return FavoriteTranslationActivity.onFavoritesLoaded((FavoriteTranslationActivity) this.activity, (List) p1);
            case 2:
                return MagicTranslatorActivity.onRemoveAdsOption((MagicTranslatorActivity) this.activity, (RemoveAdsAction) p1);
            default:
                return PhraseBookDetailActivity.handleDataLoaded((PhraseBookDetailActivity) this.activity, (ArrayList) p1);
        }
    }
}
