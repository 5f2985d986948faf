// Stand-in for the Google Mobile Ads SDK. With no ad server here, a load succeeds with a blank ad
// while the device is online, and fails with a network error (2) while it is not.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    /**
     * Reports failure synchronously, while the real SDK calls listeners asynchronously.
     */
    static boolean load(Context context, AdListener listener) {
        NetworkInfo network = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        if (!online) listener.onAdFailedToLoad(2);
        return online;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
