/*
 * Wraps the clipboard settings layout and requires all four of its views. inflate looks each one
 * up and either builds the binding or throws, so a binding made by inflate has all four. The
 * constructor only stores the views it is given and looks nothing up itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import translate.speech.text.translation.voicetranslator.R;

/**
 * Binding for the clipboard settings screen (layout activity_setting): the two service switches
 * and the target-language row.
 */
public final class ActivitySettingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public final SwitchCompat clipboardEnable;
    public final SwitchCompat notificationSwitch;
    public final RelativeLayout rvSetting;
    public final TextView tvSetLang;

    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat clipboardEnable, @NonNull SwitchCompat notificationSwitch, @NonNull RelativeLayout rvSetting, @NonNull TextView tvSetLang) {
        this.root = rootView;
        this.clipboardEnable = clipboardEnable;
        this.notificationSwitch = notificationSwitch;
        this.rvSetting = rvSetting;
        this.tvSetLang = tvSetLang;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_setting, null, false);
        // id always holds the id currently being looked up, so a failed lookup leaves it naming
        // the first missing view. For example, with rv_setting absent, the chain stops there and
        // the message names rv_setting.
        int id = R.id.clipboard_enable;
        SwitchCompat clipboardEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (clipboardEnable != null) {
            id = R.id.notification_switch;
            SwitchCompat notificationSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch != null) {
                id = R.id.rv_setting;
                RelativeLayout rvSetting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (rvSetting != null) {
                    id = R.id.tv_set_lang;
                    TextView tvSetLang = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSetLang != null) {
                        // The cast requires the layout's top view to be a LinearLayout.
                        return new ActivitySettingBinding((LinearLayout) rootView, clipboardEnable, notificationSwitch, rvSetting, tvSetLang);
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form, so the message ends with
        // something like id/rv_setting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
