// Stand-in for Play Billing's Purchase: one owned in-app item; token and order id derive from the sku.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

  public interface PurchaseState {
    int PURCHASED = 1;
    int PENDING = 2;
  }

  private final String sku;
  private final boolean acknowledged;

  Purchase(String sku, boolean acknowledged) {
    this.sku = sku;
    this.acknowledged = acknowledged;
  }

  static String tokenOf(String sku) {
    return "token-" + sku;
  }

  public ArrayList<String> getSkus() {
    return new ArrayList<>(List.of(sku));
  }

  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public String getPurchaseToken() {
    return tokenOf(sku);
  }

  public String getOrderId() {
    return "order-" + sku;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }
}
