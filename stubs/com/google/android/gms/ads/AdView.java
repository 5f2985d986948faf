// Stand-in for the Google Mobile Ads SDK: a blank banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the unit ID, which the real AdView stores.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.load(getContext(), adListener);
    }
}
