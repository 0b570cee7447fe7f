/*
 * Stand-in for Google's ads SDK (not served by any registry here): ad callbacks, never called
 * since no ad loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
