package eta.videos.para.baixar.rapido;

class DismissDialogRunnable2
        implements Runnable {
    final WebAppBridge bridge;

    DismissDialogRunnable2(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void run() {
        WebAppBridge.activity.runOnUiThread(new DismissDialogUiRunnable(this));
    }
}
