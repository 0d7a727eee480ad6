/*
 * Forwards switch toggles to handlers in four different activities through one listener class that
 * stores only the common BaseActivity type. The type code decides which activity class the stored
 * reference is cast to, so the code and the activity passed in must match.
 */
package translate.speech.text.translation.voicetranslator.activities;

import android.widget.CompoundButton;

public final class BaseActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Declared as BaseActivity so that one class can serve several screens; it is cast back to the
     * concrete activity in onCheckedChanged.
     */
    public final BaseActivity activity;

    public BaseActivityCheckedListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For example, type 1 paired with an AppSettingsActivity throws ClassCastException when
        // the switch is toggled, not when the listener is built.
        switch (this.type) {
            case 0:
                AppSettingsActivity.onSettingSwitchChanged((AppSettingsActivity) this.activity, compoundButton, isChecked);
                return;
            case 1:
                CamraTranslationActivity.onFlashToggled((CamraTranslationActivity) this.activity, compoundButton, isChecked);
                return;
            case 2:
                ClipboardDialogueActivity.onAutoTranslateToggled((ClipboardDialogueActivity) this.activity, compoundButton, isChecked);
                return;
            default:
                SettingActivity.onSwitchChanged((SettingActivity) this.activity, compoundButton, isChecked);
                return;
        }
    }
}
