/*
 * Switches between the camera and live tabs of CamraImageCaptureActivity. One listener class
 * covers both tab buttons, and the type code chosen at construction picks the tab.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.view.View;

public final class CamraImageCaptureClickListener implements View.OnClickListener {
    public final int type;
    public final CamraImageCaptureActivity activity;

    public CamraImageCaptureClickListener(CamraImageCaptureActivity camraImageCaptureActivity, int type) {
        this.type = type;
        this.activity = camraImageCaptureActivity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 selects the camera tab; every other value selects the live tab.
        switch (this.type) {
            case 0:
                CamraImageCaptureActivity.selectCameraTab(this.activity, view);
                return;
            default:
                CamraImageCaptureActivity.selectLiveTab(this.activity, view);
                return;
        }
    }
}
