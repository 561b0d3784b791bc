/*
 * Handles the send button of the text prompt. It reads the typed text into text while still on the
 * UI thread, so the value is fixed before the thread hop. SendTextRunnable and then
 * SendTextUiRunnable pass that text to the page function named by callback.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;
import android.widget.EditText;

class SendTextClickListener implements DialogInterface.OnClickListener {
    String text;
    final EditText input;
    final String callback;
    final WebAppBridge bridge;

    SendTextClickListener(WebAppBridge webappbridge, EditText edittext, String s) {
        bridge = webappbridge;
        input = edittext;
        callback = s;
    }

    public void onClick(DialogInterface dialog, int which) {
        text = input.getText().toString();
        SendTextRunnable dBounceR = new SendTextRunnable(this);
        new Thread(dBounceR).start();
    }
}
