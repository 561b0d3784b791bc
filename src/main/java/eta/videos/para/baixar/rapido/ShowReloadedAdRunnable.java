/*
 * Also shows the static MainActivity.interstitialAd, reading the field at the moment run executes
 * rather than at construction.
 */
package eta.videos.para.baixar.rapido;

class ShowReloadedAdRunnable implements Runnable {

    final MainActivity activity;

    ShowReloadedAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.interstitialAd.show();
    }
}
