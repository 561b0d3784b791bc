package eta.videos.para.baixar.rapido;

class RefreshRunnable implements Runnable {

    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.interstitialAd.show();
    }
}
