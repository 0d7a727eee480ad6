// Stand-in for AppsFlyer's purchase connector (not served here). Google Play is absent, so no
// purchase is ever observed or validated: nothing reaches the data sources or the listeners.
package com.appsflyer.api;

import android.content.Context;
import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;
import java.util.List;
import java.util.Map;

public final class PurchaseClient {
    PurchaseClient() {}

    public interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<?> purchases);
    }

    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<?> purchases);
    }

    public interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, SubscriptionValidationResult> result);
        void onFailure(String result, Throwable throwable);
    }

    public interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, InAppPurchaseValidationResult> result);
        void onFailure(String result, Throwable throwable);
    }

    public void startObservingTransactions() {}

    public void stopObservingTransactions() {}

    public static final class Builder {
        /**
         * This builder drops every argument: the context, store, logging and sandbox flags, data
         * sources and listeners. The public connector's builder keeps them for the client it
         * builds.
         */
        public Builder(Context context, Store store) {}
        public Builder logSubscriptions(boolean log) { return this; }
        public Builder autoLogInApps(boolean log) { return this; }
        public Builder setSandbox(boolean sandbox) { return this; }
        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource s) { return this; }
        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource s) { return this; }
        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener l) { return this; }
        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener l) { return this; }
        public PurchaseClient build() { return new PurchaseClient(); }
    }
}
