/*
 * Click listener for GalleryOCRActivity that calls handleBackClick for index 0 and
 * openLanguagePicker for any other index, passing along the activity and the clicked view.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class GalleryOcrClickDispatcher
implements View.OnClickListener {
    // Selects which activity callback this instance forwards to.
    public final int index;
    public final GalleryOCRActivity activity;

    public GalleryOcrClickDispatcher(GalleryOCRActivity galleryOCRActivity, int index) {
        this.index = index;
        this.activity = galleryOCRActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 has its own case, so every other index opens the language picker.
        switch (this.index) {
            default: {
                GalleryOCRActivity.openLanguagePicker(this.activity, view);
                return;
            }
            case 0: 
        }
        GalleryOCRActivity.handleBackClick(this.activity, view);
    }
}
