// Stand-in for Google Play's billing service, which this machine lacks, under Robolectric (this
// shadow of the served billing library's BillingClient.Builder is named in
// src/test/resources/robolectric.properties). The client it builds connects at once; asked for
// product details, it answers for exactly the products and types asked, each at a placeholder
// price that says it is not a store price; a purchase flow opens and answers that the user
// cancelled, so nothing is bought; no purchases are held. Nothing here reports a purchase.
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Builds a client that never reaches Google Play: it counts as connected once startConnection is
 * called, and most requests get a fixed result posted to the main looper, where the library's
 * client talks to the Play Store service.
 */
@Implements(BillingClient.Builder.class)
public class PlayBilling {
    /** The price every product shows; it is not a store price. */
    public static final String PRICE = "0.00 (stand-in, not a store price)";

    @RealObject private BillingClient.Builder builder;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        return new Client(listener);
    }

    private static final class Client extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener listener;
        private boolean connected;

        Client(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override public void startConnection(BillingClientStateListener stateListener) {
            connected = true;
            // Setup always reports OK without binding to any service, whereas the library's setup
            // can fail when Play is missing or unavailable.
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override public void endConnection() { connected = false; }

        @Override public boolean isReady() { return connected; }

        @Override public int getConnectionState() { return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }

        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
            List<ProductDetails> found = new ArrayList<>();
            // The library keeps the asked products in obfuscated fields: the list, and each one's id and type.
            for (Object asked : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
                found.add(details(product.zza(), product.zzb()));
            }
            main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK),
                    QueryProductDetailsResult.create(found, Collections.emptyList())));
        }

        /** One product as Google Play describes it: a subscription with one base plan, or a one-time offer. */
        private static ProductDetails details(String id, String type) {
            try {
                JSONObject price = new JSONObject().put("formattedPrice", PRICE).put("priceAmountMicros", 0)
                        .put("priceCurrencyCode", "USD").put("offerIdToken", id + "-offer");
                JSONObject json = new JSONObject().put("productId", id).put("type", type)
                        .put("title", id).put("name", id).put("description", id);
                if (ProductType.SUBS.equals(type)) {
                    price.put("billingPeriod", id.contains("annual") ? "P1Y" : "P1M").put("recurrenceMode", 1);
                    json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", id)
                            .put("offerIdToken", id + "-offer").put("pricingPhases", new JSONArray().put(price))));
                } else {
                    json.put("oneTimePurchaseOfferDetails", price).put("oneTimePurchaseOfferDetailsList", new JSONArray().put(price));
                }
                Constructor<ProductDetails> parse = ProductDetails.class.getDeclaredConstructor(String.class);
                parse.setAccessible(true);
                return parse.newInstance(json.toString());
            } catch (JSONException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Always an empty list, whatever product type is asked, where the library returns the
         * purchases the user holds.
         */
        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
            main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
        }

        /**
         * No purchase screen opens, unlike the library; the call returns OK and then tells the
         * builder's listener USER_CANCELED with a null purchase list.
         */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        /**
         * Any purchase token is answered OK here, while the library reports the outcome from Play.
         */
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }

        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
            main.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
        }

        // Features the app does not use.
        @Override public BillingResult isFeatureSupported(String feature) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
        /**
         * This method and the four after it never call their listener, whereas the library answers
         * them asynchronously.
         */
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { }
    }
}
