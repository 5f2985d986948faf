// Stand-in for the StartApp SDK: logs the interstitial it shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
        // There is no splash here.
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial");
    }
}
