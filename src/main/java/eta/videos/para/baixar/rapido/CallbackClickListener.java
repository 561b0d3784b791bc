/*
 * Handles the cancel button of the text prompt: it cancels the dialog, then CallbackRunnable and
 * CallbackUiRunnable call the page function whose name is held in cancel.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class CallbackClickListener implements DialogInterface.OnClickListener {
    final String cancel;
    final WebAppBridge bridge;

    CallbackClickListener(WebAppBridge webappbridge, String s) {
        bridge = webappbridge;
        cancel = s;
    }

    public void onClick(DialogInterface dialog, int which) {
        CallbackRunnable dBounceR = new CallbackRunnable(this);
        new Thread(dBounceR).start();
        dialog.cancel();
    }
}
