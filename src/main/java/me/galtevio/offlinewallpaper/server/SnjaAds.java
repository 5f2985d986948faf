/*
 * Wraps Google Mobile Ads banners, interstitials and native ads, with StartApp as the fallback for
 * full-screen ads. The constructor runs restart(), which resets a stored timestamp in private
 * preferences, initializes both SDKs and preloads an AdMob interstitial. show() allows one
 * full-screen ad per INTERVAL seconds, tracked in last_showing and persisted after each accepted
 * call. It shows the preloaded interstitial if ready, otherwise a StartApp ad. Each SDK path runs
 * only when its id string is non-blank.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {
    Context context;
    /**
     * Minimum gap, in whole seconds, between accepted show() calls.
     */
    private int INTERVAL;
    /**
     * Epoch milliseconds of the last accepted show(), mirrored under key "ads" in the "adstimer"
     * preferences.
     */
    private long last_showing;
    SharedPreferences sharedPrefs;
    InterstitialAd interstitialAd;

    public SnjaAds(Context context) {
        this.context = context;
        sharedPrefs = context.getSharedPreferences(
                "adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = sharedPrefs.getLong("ads", new Date().getTime());
        INTERVAL = 10;
        // A fixed past time, so the first show() after construction passes the interval check; the
        // next line stores it over any saved value.
        last_showing = new Date("01/01/2018").getTime();
        sharedPrefs.edit().putLong("ads", last_showing).apply();

        MobileAds.initialize(context);
        if(!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // Reloads after each close so the next show() can find a loaded ad.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if(!"YOUR_STARTAPP_APP_ID".trim().isEmpty()) {
            StartAppSDK.init(context,
                    "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
        }

    }

    public void banner(final ViewGroup v){
        banner(v, AdSize.SMART_BANNER);
    }
    public void banner(final ViewGroup v, AdSize size){
        if("YOUR_ADMOB_BANNER_UNIT_ID".trim().isEmpty()) return;
        // Clears the container first so repeated calls never stack several banners.
        v.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        adView.setAdSize(size);
        v.addView(adView);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Drops the failed AdView so the container is left empty.
                v.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());

    }

    public void show(){
        Date now = new Date();
        // Integer division truncates: with INTERVAL 10, a gap of 10,999 ms gives 10, which is not
        // greater than 10, so at least 11,000 ms must pass.
        boolean shouldShow = (now.getTime() - last_showing) / 1000 > INTERVAL;
        if (!shouldShow) return;

        // The timer restarts before knowing whether any ad appears, so a call with nothing loaded
        // still uses up the interval.
        last_showing = now.getTime();
        sharedPrefs.edit().putLong("ads", last_showing).apply();

        boolean startappFallback = true;
        if(!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".trim().isEmpty()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();

                // AdMob ad was shown, StartApp is not needed
                startappFallback = false;
            }
            // A new load is requested on every accepted call, whether or not an ad was shown.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // StartApp runs only when AdMob showed nothing.
        if(!"YOUR_STARTAPP_APP_ID".trim().isEmpty() && startappFallback) StartAppAd.showAd(context);

    }

    public void admob_native(final int size, final NativeAdListener listener){
        if("YOUR_ADMOB_NATIVE_UNIT_ID".trim().isEmpty()) return;
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();

        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        natives.add(unifiedNativeAd);
                        // Delivers once the count reaches the requested size, e.g. on the third
                        // load when size is 3.
                        if(natives.size() == size)
                            listener.onNativeAds(natives);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // deliver whatever ads were loaded so far
                        super.onAdFailedToLoad(errorCode);
                        listener.onNativeAds(natives);
                    }
                })
                .build();
        // Asks the loader for up to size native ads in a single request.
        adLoader.loadAds(new AdRequest.Builder().build(), size);
    }

    /**
     * Receives the same list instance that the loader callbacks append to.
     */
    public interface NativeAdListener{
        void onNativeAds(ArrayList<UnifiedNativeAd> natives);
    }
}
