/*
 * Moves the bridge's error handling onto the UI thread. It reaches the activity through
 * WebAppBridge's static activity field, not through the bridge instance.
 */
package eta.videos.para.baixar.rapido;

class ErrorAppRunnable
        implements Runnable {
    final WebAppBridge bridge;

    ErrorAppRunnable(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void run() {
        // The ErrorAppUiRunnable wraps this runnable so that it can reach bridge.progressDialog
        // later.
        WebAppBridge.activity.runOnUiThread(new ErrorAppUiRunnable(this));
    }
}
