package eta.videos.para.baixar.rapido;

class ShowDelayedDialogRunnable implements Runnable {
    final WebAppBridge owner;
    final int delayMillis;

    ShowDelayedDialogRunnable(WebAppBridge owner, int delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        // Runs on the UI thread of the static WebAppBridge.activity, which must be non-null.
        WebAppBridge.activity.runOnUiThread(new ScheduleDismissRunnable(this));
    }
}
