/*
 * Runs on the UI thread to show or update the bridge's horizontal progress dialog with a title, a
 * message and a percentage, creating the dialog when the field is null.
 */
package eta.videos.para.baixar.rapido;

import android.app.ProgressDialog;

class ShowProgressValueOnUiRunnable implements Runnable {
    final UpdateProgressValueRunnable data;

    ShowProgressValueOnUiRunnable(UpdateProgressValueRunnable data) {
        this.data = data;
    }

    @Override
    public void run() {
        if (data.owner.progressDialog != null) {
            if (data.owner.progressDialog.isShowing()) {
                data.owner.progressDialog.setTitle(data.title);
                data.owner.progressDialog.setMessage(data.message);
                // A stored dialog that was created as a spinner keeps its spinner style, so only
                // its title and message change visibly.
                data.owner.progressDialog.setProgress(data.progress);

            }

        } else {
            data.owner.progressDialog = new ProgressDialog(WebAppBridge.activity);
            data.owner.progressDialog.setProgress(data.progress);
            // A maximum of 100 makes progress a percentage, matching the values that the download
            // loop computes.
            data.owner.progressDialog.setMax(100);
            // Not cancelable, so the user cannot dismiss the bar while the download runs.
            data.owner.progressDialog.setCancelable(false);
            data.owner.progressDialog.setTitle(data.title);
            data.owner.progressDialog.setMessage(data.message);
            data.owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            data.owner.progressDialog.show();

        }
    }
}
