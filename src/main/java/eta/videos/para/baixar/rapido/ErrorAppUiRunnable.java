/*
 * Runs on the UI thread and closes the bridge's progress dialog. It clears the field only when the
 * dialog was showing. A dialog that is present but hidden stays referenced.
 */
package eta.videos.para.baixar.rapido;

class ErrorAppUiRunnable
        implements Runnable {
    final ErrorAppRunnable runnable;

    public void run() {
        if (runnable.bridge.progressDialog != null && runnable.bridge.progressDialog.isShowing()) {
            runnable.bridge.progressDialog.dismiss();
            // Nulling the field after dismiss keeps a later run from dismissing the same dialog
            // twice.
            runnable.bridge.progressDialog = null;
        }
    }

    ErrorAppUiRunnable(ErrorAppRunnable errorapprunnable) {
        runnable = errorapprunnable;
    }
}
