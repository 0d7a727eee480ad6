// Stand-in for Xiaomi's GetApps install-referrer client (not served here), which AppsFlyer asks
// for when present: this machine has no GetApps store, so a connection always reports it missing.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
