// Stand-in for Play Billing's SkuDetailsParams: the sku ids (and type) whose details are asked for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
  final List<String> skus;

  private SkuDetailsParams(List<String> skus) {
    this.skus = skus;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private List<String> skus = new ArrayList<>();

    public Builder setSkusList(List<String> skus) {
      this.skus = new ArrayList<>(skus);
      return this;
    }

    /** Every sku this stand-in knows of is an in-app item, so the type is not kept. */
    public Builder setType(String type) {
      return this;
    }

    public SkuDetailsParams build() {
      return new SkuDetailsParams(skus);
    }
  }
}
