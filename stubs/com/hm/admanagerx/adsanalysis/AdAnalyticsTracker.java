// Stand-in for the ad-manager library com.hm.admanagerx (not a public artifact): writes each
// placement's ad events to the log and counts its requests.
package com.hm.admanagerx.adsanalysis;

import android.util.Log;
import com.hm.admanagerx.AdConfig;

public class AdAnalyticsTracker {
    private final String placement;
    private int requests;

    public AdAnalyticsTracker(String placement) { this.placement = placement; }

    public AdAnalyticsTracker(Enum<?> placement, AdConfig config) { this(placement.name()); }

    private void track(String event) {
        Log.d("AdAnalytics", placement + " " + event);
    }

    public void trackAdRequest() { requests++; track("request"); }

    public String getAdsTitle() { return placement; }

    public int getTotalRequests() { return requests; }
    public void trackAdLoaded() { track("loaded"); }
    public void trackAdLoadFailed() { track("load_failed"); }
    public void trackAdShow() { track("show"); }
    public void trackAdShowFailed() { track("show_failed"); }
    public void trackAdImpression() { track("impression"); }
    public void trackAdClicked() { track("clicked"); }
    public void trackAdDismissed() { track("dismissed"); }
}
