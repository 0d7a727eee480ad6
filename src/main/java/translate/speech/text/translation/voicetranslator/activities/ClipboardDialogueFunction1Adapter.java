/*
 * Turns string-result callbacks into Function1 objects that forward the string to a clipboard
 * dialogue handler picked by the selector. Cases 0 to 4 call the activity's own handlers. Any
 * other value calls the handler defined on its message receiver, which still gets the activity
 * first.
 */
package translate.speech.text.translation.voicetranslator.activities;

import kotlin.jvm.functions.Function1;

public final class ClipboardDialogueFunction1Adapter implements Function1 {
    public final int selector;
    public final ClipboardDialogueActivity activity;

    public ClipboardDialogueFunction1Adapter(ClipboardDialogueActivity clipboardDialogueActivity, int i) {
        this.selector = i;
        this.activity = clipboardDialogueActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch casts the argument to String, so a non-string argument throws
        // ClassCastException whichever selector is set, while null passes the cast.
        switch (this.selector) {
            case 0:
                return ClipboardDialogueActivity.onTranslationResult(this.activity, (String) obj);
            case 1:
                return ClipboardDialogueActivity.onLanguageIdentified(this.activity, (String) obj);
            case 2:
                return ClipboardDialogueActivity.onTranslatedForSpeak(this.activity, (String) obj);
            case 3:
                return ClipboardDialogueActivity.onTranslatedForCopy(this.activity, (String) obj);
            case 4:
                return ClipboardDialogueActivity.onTranslatedForShare(this.activity, (String) obj);
            default:
                return ClipboardDialogueActivity$mMessageReceiver$1.onTranslationResult(this.activity, (String) obj);
        }
    }
}
