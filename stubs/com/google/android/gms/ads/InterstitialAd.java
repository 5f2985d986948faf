// Stand-in for the Google Mobile Ads SDK: a blank interstitial, logged when shown, that closes at
// once, as nobody is there to close it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads synchronously, while the real SDK sets isLoaded only after an asynchronous load.
     */
    public void loadAd(AdRequest request) {
        loaded = AdRequest.load(context, adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "interstitial " + adUnitId);
        loaded = false;
        adListener.onAdClosed();
    }
}
