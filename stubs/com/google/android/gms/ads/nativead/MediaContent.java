// Stand-in for AdMob's native media content.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
