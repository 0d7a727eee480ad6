/*
 * Adapts one-argument callbacks of the camera translation activity into Function1 objects. The
 * integer chosen at construction decides both the handler called and the type the argument is cast
 * to. The handler's return value is passed back as the invoke result.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.net.Uri;
import android.view.View;

import com.google.firebase.ml.vision.text.FirebaseVisionText;

import kotlin.jvm.functions.Function1;
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction;

public final class CamraTranslationFunction1Adapter implements Function1 {
    public final int selector;
    public final CamraTranslationActivity activity;

    public CamraTranslationFunction1Adapter(CamraTranslationActivity camraTranslationActivity, int i) {
        this.selector = i;
        this.activity = camraTranslationActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast must match the selector: passing a View to selector 0, for example, fails with
        // ClassCastException before the handler runs. Values above 4 all go to the remove-ads
        // handler.
        switch (this.selector) {
            case 0:
                return CamraTranslationActivity.onTextRecognized(this.activity, (FirebaseVisionText) obj);
            case 1:
                return CamraTranslationActivity.onCaptureClick(this.activity, (View) obj);
            case 2:
                return CamraTranslationActivity.onFlashClick(this.activity, (View) obj);
            case 3:
                return CamraTranslationActivity.onGalleryClick(this.activity, (View) obj);
            case 4:
                return CamraTranslationActivity.onImagePicked(this.activity, (Uri) obj);
            default:
                return CamraTranslationActivity.onRemoveAdsAction(this.activity, (RemoveAdsAction) obj);
        }
    }
}
