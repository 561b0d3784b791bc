/*
 * Started on a new thread by dialog_erro_desconhecido, it only posts ErrorUnknownUiRunnable onto
 * the static activity's UI thread.
 */
package eta.videos.para.baixar.rapido;

class ErrorUnknownRunnable
        implements Runnable {
    final WebAppBridge bridge;

    ErrorUnknownRunnable(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new ErrorUnknownUiRunnable(this));
    }
}
