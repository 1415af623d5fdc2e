// Stand-in for AdMob's initialisation status (no adapters in the stand-in).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
