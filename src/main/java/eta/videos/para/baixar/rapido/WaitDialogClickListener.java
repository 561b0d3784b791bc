/*
 * A dialog listener that cancels its dialog on any button. Cancelling also fires that dialog's
 * cancel listener, if one is set.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class WaitDialogClickListener implements DialogInterface.OnClickListener {
    final WebAppBridge bridge;

    WaitDialogClickListener(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
