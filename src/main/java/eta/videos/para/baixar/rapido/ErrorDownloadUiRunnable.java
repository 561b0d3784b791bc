/*
 * On the UI thread, dismisses the bridge's progress dialog if it exists and is showing, then sets
 * the field to null so later checks see no dialog. A dialog that exists but is hidden is left as
 * it is.
 */
package eta.videos.para.baixar.rapido;

class ErrorDownloadUiRunnable
        implements Runnable {
    final ErrorDownloadRunnable runnable;

    ErrorDownloadUiRunnable(ErrorDownloadRunnable errordownloadrunnable) {
        runnable = errordownloadrunnable;
    }

    public void run() {
        if (runnable.bridge.progressDialog != null && runnable.bridge.progressDialog.isShowing()) {
            runnable.bridge.progressDialog.dismiss();
            runnable.bridge.progressDialog = null;
        }
    }
}
