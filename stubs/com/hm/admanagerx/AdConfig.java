// Stand-in for the ad-manager library com.hm.admanagerx (not a public artifact): one ad placement's
// settings, overridable by a Remote Config JSON value under the placement's name.
package com.hm.admanagerx;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.json.JSONObject;

public class AdConfig {
    public static final int BANNER = 1, NATIVE = 2, INTERSTITIAL = 3, APP_OPEN = 4, REWARDED = 5,
            REWARDED_INTERSTITIAL = 6;

    private int adType;
    private String adId;
    private final String adName;
    private boolean adShow = true;
    private long fullScreenAdLoadOnCount;
    private long fullScreenAdCount;
    private long fullScreenAdSessionCount;
    private boolean appOpenAdAppLevel;
    private boolean adLoadAgain = true;
    private boolean showLoadingBeforeAd = true;
    private long beforeAdLoadingTimeInMs = 1000;
    private int adSize;
    private int nativeAdLayout;
    private int bannerAdLoadingLayout;
    private int fullScreenAdLoadingLayout;
    private boolean adsEnabled = true;

    public AdConfig(String adName, int adType, String adId, int nativeAdLayout, int loadingLayout) {
        this.adName = adName;
        this.adType = adType;
        this.adId = adId;
        this.nativeAdLayout = nativeAdLayout;
        this.bannerAdLoadingLayout = loadingLayout;
        this.fullScreenAdLoadingLayout = loadingLayout;
    }

    /**
     * This placement's settings, with the fields of the Remote Config JSON value named [name] laid
     * over them. Without such a value (no fetch yet, or no Firebase app) the settings stay as given.
     */
    public AdConfig fetchAdConfigFromRemote(String name) {
        String json;
        try {
            json = FirebaseRemoteConfig.getInstance().getString(name);
        } catch (RuntimeException noFirebase) {
            return this;
        }
        if (json == null || json.trim().isEmpty()) return this;
        try {
            JSONObject o = new JSONObject(json);
            adType = o.optInt("adType", adType);
            adId = o.optString("adId", adId);
            adShow = o.optBoolean("isAdShow", adShow);
            fullScreenAdLoadOnCount = o.optLong("fullScreenAdLoadOnCount", fullScreenAdLoadOnCount);
            fullScreenAdCount = o.optLong("fullScreenAdCount", fullScreenAdCount);
            fullScreenAdSessionCount = o.optLong("fullScreenAdSessionCount", fullScreenAdSessionCount);
            appOpenAdAppLevel = o.optBoolean("isAppOpenAdAppLevel", appOpenAdAppLevel);
            adLoadAgain = o.optBoolean("isAdLoadAgain", adLoadAgain);
            showLoadingBeforeAd = o.optBoolean("isShowLoadingBeforeAd", showLoadingBeforeAd);
            beforeAdLoadingTimeInMs = o.optLong("beforeAdLoadingTimeInMs", beforeAdLoadingTimeInMs);
            adSize = o.optInt("adSize", adSize);
        } catch (org.json.JSONException malformed) {
            return this;
        }
        return this;
    }

    public AdConfig fetchAdConfigFromRemoteNew(String name) { return fetchAdConfigFromRemote(name); }

    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public String getAdId() { return adId; }
    public String getAdName() { return adName; }
    public boolean isAdShow() { return adShow; }
    public long getFullScreenAdLoadOnCount() { return fullScreenAdLoadOnCount; }
    public long getFullScreenAdCount() { return fullScreenAdCount; }
    public long getFullScreenAdSessionCount() { return fullScreenAdSessionCount; }
    public boolean isAppOpenAdAppLevel1() { return appOpenAdAppLevel; }
    public boolean isAdLoadAgain() { return adLoadAgain; }
    public boolean isShowLoadingBeforeAd() { return showLoadingBeforeAd; }
    public long getBeforeAdLoadingTimeInMs() { return beforeAdLoadingTimeInMs; }
    public int getAdSize() { return adSize; }
    public int getNativeAdLayout() { return nativeAdLayout; }
    public int getBannerAdLoadingLayout() { return bannerAdLoadingLayout; }
    public int getFullScreenAdLoadingLayout() { return fullScreenAdLoadingLayout; }
    public boolean getAdsEnabled() { return adsEnabled; }

    @Override
    public String toString() {
        return "AdConfig(" + adName + ", type " + adType + ", show " + adShow + ")";
    }
}
