/*
 * Sets the stored view back to enabled when run. Mode 0 calls setEnabled directly; every other
 * mode makes the same call inside a try block that swallows any exception.
 */
package translate.speech.text.translation.voicetranslator.appUntils;

import android.view.View;

public final class ViewEnableRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewEnableRunnable(View view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setEnabled(true);
                return;
            default:
                try {
                    view.setEnabled(true);
                } catch (Exception ignored) {
                }
        }
    }
}
