/*
 * Combines three callback roles in one class, a Play services task success listener, a failure
 * listener and a search view close listener, all working on one untyped target. Only onSuccess
 * reads the selector. onClose always treats the target as the phrase book home activity and
 * onFailure always treats it as the camera translation activity, so each instance must be built
 * with a target of the type its role needs.
 */
package translate.speech.text.translation.voicetranslator.activities;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import adapters.ActionCallback;

public final class MultiActivitySuccessFailureListener implements OnSuccessListener, OnFailureListener, SearchView.OnCloseListener {
    public final int selector;
    /**
     * Its runtime type must match the method that will be called. For example, with selector 8 it
     * must be a DictionaryActivityCallback, or the cast throws ClassCastException.
     */
    public final Object target;

    public MultiActivitySuccessFailureListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.SearchView.OnCloseListener
    public boolean onClose() {
        // The handler's boolean is returned as is; under the SearchView contract, true means the
        // close was handled.
        return PhraseBookHomeActivity.onSearchClose((PhraseBookHomeActivity) this.target);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        CamraTranslationActivity.onRecognitionFailed((CamraTranslationActivity) this.target, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Selector 1, and any value outside 0 and 2 to 9, reaches the default branch, which casts
        // the target to MainActivityCallback.
        switch (this.selector) {
            case 0:
                CamraTranslationActivity.onRecognitionSuccess((CamraTranslationFunction1Adapter) this.target, obj);
                return;
            case 2:
                ClipboardDialogueActivity.onTranslationSuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 3:
                ClipboardDialogueActivity.onLanguageIdentifySuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 4:
                ClipboardDialogueActivity.onTranslateForSpeakSuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 5:
                ClipboardDialogueActivity.onTranslateForCopySuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 6:
                ClipboardDialogueActivity.onTranslateForShareSuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 7:
                ClipboardDialogueActivity$mMessageReceiver$1.onTranslationSuccess((ClipboardDialogueFunction1Adapter) this.target, obj);
                return;
            case 8:
                DictionaryActivity.onLookupSuccess((DictionaryActivityCallback) this.target, obj);
                return;
            case 9:
                MainActivity.onActionResult((ActionCallback) this.target, obj);
                return;
            default:
                MainActivity.onMainResult((MainActivityCallback) this.target, obj);
                return;
        }
    }
}
