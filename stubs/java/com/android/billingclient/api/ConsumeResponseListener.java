// Stand-in for Play Billing's ConsumeResponseListener: hears the result of a consume, with its purchase token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
  void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
