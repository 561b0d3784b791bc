package eta.videos.para.baixar.rapido;

class DismissDialogUiRunnable
        implements Runnable {
    final DismissDialogRunnable2 runnable;

    public void run() {
        if (runnable.bridge.progressDialog != null && runnable.bridge.progressDialog.isShowing()) {
            runnable.bridge.progressDialog.dismiss();
            runnable.bridge.progressDialog = null;
        }
    }

    DismissDialogUiRunnable(DismissDialogRunnable2 dismissdialogrunnable2) {
        runnable = dismissdialogrunnable2;
    }
}
