/*
 * Carries a finished-with-error download's task and item array off the download thread and, when
 * run, posts DownloadErrorUiRunnable to the activity's main thread.
 */
package eta.videos.para.baixar.rapido;

class DownloadErrorRunnable implements Runnable {
    final DownloadTask task;
    final WebAppBridge[] items;
    DownloadErrorRunnable(DownloadTask task, WebAppBridge[] items) {
        this.task = task;
        this.items = items;
    }
    @Override
    public void run() {
        // The hop is needed because the WebView call in DownloadErrorUiRunnable has to run on the
        // main thread.
        WebAppBridge.activity.runOnUiThread(new DownloadErrorUiRunnable(this));
    }
}
