/*
 * Runs on the main thread after a complete download: it clears MainActivity.downloadRunning and
 * calls the page's download_finish with the item's Tid and Tcard.
 */
package eta.videos.para.baixar.rapido;

class DownloadFinishUiRunnable implements Runnable {
    final DownloadFinishRunnable parent;
    DownloadFinishUiRunnable(DownloadFinishRunnable parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        MainActivity.downloadRunning=0;
        // task.items and parent.items are the same array, set in DownloadTask.download before this
        // thread starts.
        parent.task.items[0].WEB.loadUrl("javascript:download_finish('"+parent.task.items[0].Tid+"','"+parent.items[0].Tcard+"');");
    }
}
