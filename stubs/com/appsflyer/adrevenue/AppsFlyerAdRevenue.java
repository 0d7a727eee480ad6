// Stand-in for AppsFlyer's ad-revenue module (not served here): starting it records nothing, since
// the ad stand-ins earn nothing.
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {}

    public static void initialize(AppsFlyerAdRevenue.Builder.Settings settings) {}

    public static final class Builder {
        public Builder(Application application) {}

        public Settings build() { return new Settings(); }

        public static final class Settings {}
    }
}
