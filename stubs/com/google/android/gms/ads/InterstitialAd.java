// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad service here, so a load never gets an
// ad; it reports "no fill" to the listener on the main thread, as a real load with no ad does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    /**
     * This is always false here, whereas the real one is true once an ad has loaded, and show then
     * displays it.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
