/*
 * Runs on the UI thread to show the bridge's spinner progress dialog with the given title and
 * message. It creates the dialog when the field is null and updates the dialog in place while it
 * is showing.
 */
package eta.videos.para.baixar.rapido;

import android.app.ProgressDialog;

class ShowProgressDialogOnUiRunnable implements Runnable {
    final UpdateProgressDialogRunnable data;

    ShowProgressDialogOnUiRunnable(UpdateProgressDialogRunnable data) {
        this.data = data;
    }

    @Override
    public void run() {

        // A stored dialog that is not showing is left as is and no new one is created, so this
        // update is lost until the field is cleared.
        if (data.owner.progressDialog != null) {
            if (data.owner.progressDialog.isShowing()) {
                data.owner.progressDialog.setTitle(data.title);
                data.owner.progressDialog.setMessage(data.message);

            }

        } else {
            data.owner.progressDialog = new ProgressDialog(WebAppBridge.activity);
            // Cancelable, so the user can dismiss the spinner with the back button.
            data.owner.progressDialog.setCancelable(true);
            data.owner.progressDialog.setTitle(data.title);
            data.owner.progressDialog.setMessage(data.message);
            data.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            data.owner.progressDialog.show();

        }
    }
}
