/*
 * Runs on a background thread from dialog_close and posts DismissDialogRunnable for this bridge
 * onto the static activity's UI thread.
 */
package eta.videos.para.baixar.rapido;

class DialogCloseRunnable
        implements Runnable {
    final WebAppBridge bridge;

    DialogCloseRunnable(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
