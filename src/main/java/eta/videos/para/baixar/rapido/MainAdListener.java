package eta.videos.para.baixar.rapido;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        MainActivity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both a load failure and onAdClosed() lead to initMainView, so the main view appears either way.
        activity.initMainView();
    }

    @Override
    public void onAdClosed() {

        activity.initMainView();

    }
}
