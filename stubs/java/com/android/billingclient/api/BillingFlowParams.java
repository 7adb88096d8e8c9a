// Stand-in for Play Billing's BillingFlowParams: names the item to buy; the stand-in's flow always
// ends unpaid, so nothing of it is read.
package com.android.billingclient.api;

public final class BillingFlowParams {

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder setSkuDetails(SkuDetails skuDetails) {
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams();
    }
  }
}
