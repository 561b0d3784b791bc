/*
 * Started on a new thread by dialog_erro_download, it only posts ErrorDownloadUiRunnable onto the
 * static activity's UI thread.
 */
package eta.videos.para.baixar.rapido;

class ErrorDownloadRunnable
        implements Runnable {
    final WebAppBridge bridge;

    ErrorDownloadRunnable(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new ErrorDownloadUiRunnable(this));
    }
}
