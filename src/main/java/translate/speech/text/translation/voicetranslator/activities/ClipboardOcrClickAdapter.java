/*
 * Forwards clicks to static handlers that take a spinner dialog binding instead of an activity, so
 * the listener works on whichever binding it was built with.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

import app.binding.SpinnerDialogBinding;

public final class ClipboardOcrClickAdapter implements View.OnClickListener {
    public final int selector;
    public final SpinnerDialogBinding holder;

    public ClipboardOcrClickAdapter(SpinnerDialogBinding spinnerDialogBinding, int i) {
        this.selector = i;
        this.holder = spinnerDialogBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 to 3 call the clipboard dialogue's copy, share, save and close handlers. Any
        // other value calls the gallery OCR activity's expandSearchView with the same binding.
        switch (this.selector) {
            case 0:
                ClipboardDialogueActivity.onOcrCopy(this.holder, view);
                return;
            case 1:
                ClipboardDialogueActivity.onOcrShare(this.holder, view);
                return;
            case 2:
                ClipboardDialogueActivity.onOcrSave(this.holder, view);
                return;
            case 3:
                ClipboardDialogueActivity.onOcrClose(this.holder, view);
                return;
            default:
                GalleryOCRActivity.expandSearchView(this.holder, view);
                return;
        }
    }
}
