/*
 * Dialog button listener that shares the stored text with target facebook through the bridge's
 * share_text, passing an empty first argument, and then cancels the dialog.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class ShareTextDialogClickListener implements DialogInterface.OnClickListener {
    final WebAppBridge owner;
    final String text;

    ShareTextDialogClickListener(WebAppBridge owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.share_text("",text,"facebook");
        dialog.cancel();
    }
}
