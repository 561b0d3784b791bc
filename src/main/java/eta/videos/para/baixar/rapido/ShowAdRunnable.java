/*
 * Shows the static MainActivity.interstitialAd when run. The ad is read when run executes, not
 * when the runnable is built.
 */
package eta.videos.para.baixar.rapido;

class ShowAdRunnable implements Runnable {

    final MainActivity activity;

    ShowAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.interstitialAd.show();
    }
}
