// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getResponseId() { return "stand-in"; }
    public String getMediationAdapterClassName() { return "stand-in"; }
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return new AdapterResponseInfo(); }
    public android.os.Bundle getResponseExtras() { return new android.os.Bundle(); }
}
