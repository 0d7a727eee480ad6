/*
 * Acts as a billing-client listener. It forwards a purchase query's BillingResult and list, with
 * the stored wa target and callback, to wa.a or wa.b.
 */
package app.ads.task;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.ra;
import com.inmobi.media.wa;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PurchasesCallback
    implements PurchasesResponseListener {
  // Selects which action onQueryPurchasesResponse() performs.
  public final int kind;
  public final wa target;
  public final Function1 callback;

  /**
   * The callback parameter is declared as ra but stored as Function1, so ra must be a Function1
   * subtype for this to compile.
   */
  public PurchasesCallback(final wa target, final ra callback, final int value) {
    kind = value;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final void onQueryPurchasesResponse(final BillingResult result, final List list) {
    // kind 0 uses wa.a and every other value uses wa.b.
    switch (kind) {
      case 0:
        wa.a(target, callback, result, list);
        break;
      default:
        wa.b(target, callback, result, list);
        break;
    }
  }
}
