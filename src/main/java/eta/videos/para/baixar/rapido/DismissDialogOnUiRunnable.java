package eta.videos.para.baixar.rapido;

class DismissDialogOnUiRunnable implements Runnable {
    final DismissThreadRunnable runnable;

    DismissDialogOnUiRunnable(DismissThreadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {

        // Dismisses whatever dialog the field holds after the delay; an earlier dismissal may
        // already have cleared it.
        if (runnable.timerTask.checkTask.delayedTask.owner.progressDialog == null) return;
        runnable.timerTask.checkTask.delayedTask.owner.progressDialog.dismiss();
        runnable.timerTask.checkTask.delayedTask.owner.progressDialog = null;
    }
}
