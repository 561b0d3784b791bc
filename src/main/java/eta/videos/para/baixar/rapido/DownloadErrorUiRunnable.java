/*
 * Runs on the main thread after a failed download: it clears MainActivity.downloadRunning and
 * calls the page's download_error with the item's Tid and Tcard.
 */
package eta.videos.para.baixar.rapido;

class DownloadErrorUiRunnable implements Runnable {
    final DownloadErrorRunnable parent;
    DownloadErrorUiRunnable(DownloadErrorRunnable parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        MainActivity.downloadRunning=0;
        // task.items and parent.items are the same array, set in DownloadTask.download before this
        // thread starts.
        parent.task.items[0].WEB.loadUrl("javascript:download_error('"+parent.task.items[0].Tid+"','"+parent.items[0].Tcard+"');");
    }
}
