/*
 * Dialog button listener that cancels the dialog it is attached to, for any button, because the
 * which argument is not checked.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final WebAppBridge owner;

    CancelDialogClickListener(WebAppBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
