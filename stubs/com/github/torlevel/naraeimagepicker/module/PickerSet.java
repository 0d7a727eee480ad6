// Stand-in for the image picker library's settings (the library is not served): how many photos
// may be chosen, the message past that, and whether the toolbar shows an up arrow.
package com.github.torlevel.naraeimagepicker.module;

public final class PickerSet {
    public static int limit = 1;
    public static String limitMessage = "";
    public static final SettingItem settingItem = new SettingItem();

    public static final class SettingItem {
        public final UiSetting uiSetting = new UiSetting();
    }

    public static final class UiSetting {
        public boolean enableUpInParentView = true;
    }
}
