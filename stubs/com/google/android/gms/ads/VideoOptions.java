// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean muted) { return this; }
        public Builder setCustomControlsRequested(boolean requested) { return this; }
        public VideoOptions build() { return new VideoOptions(); }
    }
}
