// Stand-in for Google Mobile Ads (not served here): a load reports success on the main thread; a
// shown ad closes at once, and a rewarded one grants its reward first.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
