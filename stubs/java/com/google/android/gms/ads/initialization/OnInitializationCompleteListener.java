// Stand-in for Mobile Ads' OnInitializationCompleteListener: hears that initialization has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
