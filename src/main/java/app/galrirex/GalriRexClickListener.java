/*
 * One click listener type shared by several GalriRexActivity buttons: actionId picks the handler,
 * 0 for screen capture, 1 for cancelling capture and any other value for the access got-it action.
 * Each handler receives the activity and the clicked view.
 */
package app.galrirex;

import android.view.View;

import com.example.magictranslator.views.GalriRexActivity;

public final class GalriRexClickListener implements View.OnClickListener {
    public final int actionId;
    public final GalriRexActivity activity;

    public GalriRexClickListener(GalriRexActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                GalriRexActivity.onScreenCaptureClick(activity, view);
                return;
            case 1:
                GalriRexActivity.onScreenCaptureCancelClick(activity, view);
                return;
            default:
                GalriRexActivity.onAccessGotItClick(activity, view);
                return;
        }
    }
}
