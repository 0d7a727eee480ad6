/*
 * Wraps four deferred MainActivity tasks as Runnables: showing the rate dialog, requesting
 * notification permission, loading a native ad and checking the clipboard. Each runs on whatever
 * thread executes it, and any code above 2 runs the clipboard check.
 */
package translate.speech.text.translation.voicetranslator.activities;

public final class MainActivityRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MainActivity.showRateDialog(this.activity);
                return;
            case 1:
                MainActivity.requestNotificationPermission(this.activity);
                return;
            case 2:
                MainActivity.loadNativeAd(this.activity);
                return;
            default:
                MainActivity.checkClipboard(this.activity);
                return;
        }
    }
}
