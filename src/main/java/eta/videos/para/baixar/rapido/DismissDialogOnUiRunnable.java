package eta.videos.para.baixar.rapido;

class DismissDialogOnUiRunnable implements Runnable {
    final DismissThreadRunnable runnable;

    DismissDialogOnUiRunnable(DismissThreadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {

        // Expects progressDialog to still be non-null after the delay, and dismisses whatever
        // dialog the field holds by then.
        runnable.timerTask.checkTask.delayedTask.owner.progressDialog.dismiss();
        runnable.timerTask.checkTask.delayedTask.owner.progressDialog = null;
    }
}
