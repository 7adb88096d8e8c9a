// Stand-in for Play Billing's PurchasesUpdatedListener: hears how a billing flow ended (purchases null unless paid).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
