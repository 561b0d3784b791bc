/*
 * Runs on a new background thread only to post SendTextUiRunnable onto the UI thread of the shared
 * static activity.
 */
package eta.videos.para.baixar.rapido;

class SendTextRunnable
        implements Runnable {
    final SendTextClickListener listener;

    SendTextRunnable(SendTextClickListener sendtextclicklistener) {
        listener = sendtextclicklistener;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new SendTextUiRunnable(this));
    }
}
