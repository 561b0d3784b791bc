/*
 * Dialog button listener that cancels the dialog it is attached to, for any button, because which
 * is ignored.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final WebAppBridge owner;

    CloseDialogClickListener(WebAppBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
