// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A stand-in native ad: plain texts that say it is a test ad, and a grey icon. */
public class NativeAd {
    private final String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(String adUnitId) { this.adUnitId = adUnitId; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
        public abstract Uri getUri();
        public double getScale() { return 1.0; }
    }

    public String getHeadline() { return "Test ad"; }
    public String getBody() { return "Stand-in ad for " + adUnitId; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return "Advertiser"; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public MediaContent getMediaContent() { return new MediaContent(); }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public void setOnPaidEventListener(OnPaidEventListener l) { onPaidEventListener = l; }

    public Image getIcon() {
        return new Image() {
            public Drawable getDrawable() { return new ColorDrawable(0xFF9E9E9E); }
            public Uri getUri() { return null; }
        };
    }

    public java.util.List<Image> getImages() { return java.util.Collections.singletonList(getIcon()); }

    public void destroy() {}

    public static class MediaContent {
        public float getAspectRatio() { return 16f / 9f; }
        public boolean hasVideoContent() { return false; }
        public Drawable getMainImage() { return new ColorDrawable(0xFFBDBDBD); }
    }
}
