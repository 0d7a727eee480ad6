/*
 * Packages deferred work for five activities as Runnables, such as restoring a switch, refreshing
 * the language list or starting the camera source, so it can be handed to any code that takes a
 * Runnable. The activity is held as BaseActivity and cast by type code only when the Runnable
 * runs.
 */
package translate.speech.text.translation.voicetranslator.activities;

public final class BaseActivityRunnable implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public BaseActivityRunnable(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Because the cast happens inside run, a wrong activity for the code fails on the thread
        // that runs it, not where the Runnable was created. Any code above 3 runs the
        // SettingActivity delay handler.
        switch (this.type) {
            case 0:
                AppSettingsActivity.restoreSwitchState((AppSettingsActivity) this.activity);
                return;
            case 1:
                LanguageSelectionActivity$onCreateOptionsMenu$2.refreshLangList((LanguageSelectionActivity) this.activity);
                return;
            case 2:
                MagicTranslatorActivity.openGalriRex((MagicTranslatorActivity) this.activity);
                return;
            case 3:
                OcrCaptureActivity.startCameraSource((OcrCaptureActivity) this.activity);
                return;
            default:
                SettingActivity.onSwitchDelayEnd((SettingActivity) this.activity);
                return;
        }
    }
}
