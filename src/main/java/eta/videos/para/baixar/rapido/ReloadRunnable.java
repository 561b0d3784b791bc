package eta.videos.para.baixar.rapido;

class ReloadRunnable implements Runnable {

    final MainActivity activity;

    ReloadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.interstitialAd.show();
    }
}
