/*
 * Carries a completed download's task and item array off the download thread and, when run, posts
 * DownloadFinishUiRunnable to the activity's main thread.
 */
package eta.videos.para.baixar.rapido;

class DownloadFinishRunnable implements Runnable {
    final DownloadTask task;
    final WebAppBridge[] items;
    DownloadFinishRunnable(DownloadTask task, WebAppBridge[] items) {
        this.task = task;
        this.items = items;
    }
    @Override
    public void run() {
        // The hop is needed because the WebView call in DownloadFinishUiRunnable has to run on the
        // main thread.
        WebAppBridge.activity.runOnUiThread(new DownloadFinishUiRunnable(this));
    }
}
