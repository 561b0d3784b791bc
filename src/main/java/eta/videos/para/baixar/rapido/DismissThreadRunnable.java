/*
 * Worker-thread step of the delayed dismissal: it hands DismissDialogOnUiRunnable to the
 * activity's UI thread, where the dialog is touched.
 */
package eta.videos.para.baixar.rapido;

class DismissThreadRunnable implements Runnable {
    final DismissTimerTask timerTask;

    DismissThreadRunnable(DismissTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {

        WebAppBridge.activity.runOnUiThread(new DismissDialogOnUiRunnable(this));

    }
}
