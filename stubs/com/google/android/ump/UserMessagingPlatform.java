// Stand-in for Google's User Messaging Platform (not served here): no consent form is required,
// so an update succeeds at once and ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.StandIn;

public final class UserMessagingPlatform {
    private static boolean updated;

    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                StandIn.post(() -> {
                    updated = true;
                    success.onConsentInfoUpdateSuccess();
                });
            }
            public boolean canRequestAds() { return updated; }
            public int getConsentStatus() { return updated ? CONSENT_STATUS_NOT_REQUIRED : CONSENT_STATUS_UNKNOWN; }
            public boolean isConsentFormAvailable() { return false; }
            public void reset() { updated = false; }
        };
    }

    /** No form is required here, so the listener hears at once that there is nothing to show. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StandIn.post(() -> listener.onConsentFormDismissed(null));
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success, OnConsentFormLoadFailureListener failure) {
        StandIn.post(() -> failure.onConsentFormLoadFailure(new FormError(1, "No consent form is required")));
    }
}
