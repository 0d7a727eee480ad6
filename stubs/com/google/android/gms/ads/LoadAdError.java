// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
}
