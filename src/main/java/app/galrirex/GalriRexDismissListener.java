/*
 * Dismiss listener shared by two GalriRexActivity dialogs: actionId 0 routes to the screen-capture
 * dismiss handler and any other value to the access-dialog one, passing along the activity and
 * dialog.
 */
package app.galrirex;

import android.content.DialogInterface;

import com.example.magictranslator.views.GalriRexActivity;

public final class GalriRexDismissListener implements DialogInterface.OnDismissListener {
    public final int actionId;
    public final GalriRexActivity activity;

    public GalriRexDismissListener(GalriRexActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        switch (actionId) {
            case 0:
                GalriRexActivity.onScreenCaptureDismiss(activity, di);
                return;
            default:
                GalriRexActivity.onAccessDialogDismiss(activity, di);
                return;
        }
    }
}
