/*
 * Runs on a new background thread only to post CallbackUiRunnable onto the UI thread of the shared
 * static activity.
 */
package eta.videos.para.baixar.rapido;

class CallbackRunnable
        implements Runnable {
    final CallbackClickListener listener;

    CallbackRunnable(CallbackClickListener callbackclicklistener) {
        listener = callbackclicklistener;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new CallbackUiRunnable(this));
    }
}
