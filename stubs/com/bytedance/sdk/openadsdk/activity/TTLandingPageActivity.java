// Stand-in for a mediation ad SDK (not served here): the full-screen activity it shows its ads in.
// No ad of that network is shown here; the app only tells this screen apart from its own.
package com.bytedance.sdk.openadsdk.activity;

public class TTLandingPageActivity extends android.app.Activity {}
