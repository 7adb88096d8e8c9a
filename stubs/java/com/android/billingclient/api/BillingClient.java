// Stand-in for the Play Billing client: a small working replacement that answers unpaid. There are no
// purchases unless a test records one; every billing flow ends cancelled. Callbacks arrive
// asynchronously on the main looper and stop after endConnection().
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

  public interface BillingResponseCode {
    int OK = 0;
    int USER_CANCELED = 1;
  }

  public interface SkuType {
    String INAPP = "inapp";
  }

  private static final int ITEM_NOT_OWNED = 8;
  /** Recorded purchases: sku -> acknowledged. Only the test hooks below add entries. */
  private static final Map<String, Boolean> PURCHASES = new LinkedHashMap<>();

  /** Test-only: records an owned, unacknowledged in-app purchase of {@code sku}. */
  public static void recordPurchaseForTest(String sku) {
    PURCHASES.put(sku, false);
  }

  /** Test-only: forgets every recorded purchase. */
  public static void clearPurchasesForTest() {
    PURCHASES.clear();
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  private final Handler main = new Handler(Looper.getMainLooper());
  private final PurchasesUpdatedListener listener;
  private boolean ended;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  private void post(Runnable callback) {
    main.post(() -> {
      if (!ended) callback.run();
    });
  }

  public void startConnection(BillingClientStateListener stateListener) {
    ended = false;
    post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
  }

  public void endConnection() {
    ended = true;
  }

  public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
    List<Purchase> owned = new ArrayList<>();
    if (SkuType.INAPP.equals(skuType)) {
      PURCHASES.forEach((sku, acknowledged) -> owned.add(new Purchase(sku, acknowledged)));
    }
    post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    List<SkuDetails> details = new ArrayList<>();
    for (String sku : params.skus) details.add(new SkuDetails(sku));
    post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
  }

  /** Accepts the request; no payment can happen, so the listener then hears USER_CANCELED. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
    return new BillingResult(BillingResponseCode.OK);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    String sku = skuOf(params.purchaseToken);
    if (sku != null) PURCHASES.put(sku, true);
    post(() -> responseListener.onAcknowledgePurchaseResponse(result(sku)));
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    String sku = skuOf(params.purchaseToken);
    if (sku != null) PURCHASES.remove(sku);
    post(() -> responseListener.onConsumeResponse(result(sku), params.purchaseToken));
  }

  private static String skuOf(String token) {
    for (String sku : PURCHASES.keySet()) {
      if (Purchase.tokenOf(sku).equals(token)) return sku;
    }
    return null;
  }

  private static BillingResult result(String ownedSku) {
    return new BillingResult(ownedSku != null ? BillingResponseCode.OK : ITEM_NOT_OWNED);
  }
}
