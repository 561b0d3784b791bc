/*
 * Dismisses the bridge's progress dialog, reached through DialogCloseRunnable, and clears the
 * field only while the dialog is showing; a hidden dialog stays stored.
 */
package eta.videos.para.baixar.rapido;

class DismissDialogRunnable implements Runnable {
    final DialogCloseRunnable owner;

    DismissDialogRunnable(DialogCloseRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.bridge.progressDialog != null) {
            if (owner.bridge.progressDialog.isShowing()) {
                owner.bridge.progressDialog.dismiss();
                owner.bridge.progressDialog = null;
            }
        }
    }
}
