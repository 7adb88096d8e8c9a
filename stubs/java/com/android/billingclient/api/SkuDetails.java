// Stand-in for Play Billing's SkuDetails: built from a requested sku id; there is no catalogue, so
// title and description derive from the id and the price is "n/a".
package com.android.billingclient.api;

public final class SkuDetails {
  private final String sku;

  SkuDetails(String sku) {
    this.sku = sku;
  }

  public String getSku() {
    return sku;
  }

  public String getTitle() {
    return Character.toUpperCase(sku.charAt(0)) + sku.substring(1).replace('_', ' ');
  }

  public String getDescription() {
    return "In-app item " + sku;
  }

  public String getPrice() {
    return "n/a";
  }
}
