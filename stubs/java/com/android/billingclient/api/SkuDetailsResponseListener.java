// Stand-in for Play Billing's SkuDetailsResponseListener: receives the details of the asked skus.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
  void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
