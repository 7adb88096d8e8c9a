// Stand-in for Mobile Ads' InitializationStatus: the result handed to the completion listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
