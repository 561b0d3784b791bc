/*
 * Attached to the prompt's text field, it reacts to every focus change, gained or lost, by queuing
 * ShowKeyboardRunnable on the field's own view queue so the keyboard request runs later on the UI
 * thread.
 */
package eta.videos.para.baixar.rapido;

import android.view.View;
import android.widget.EditText;

class FocusKeyboardListener implements android.view.View.OnFocusChangeListener {
    final EditText input;
    final WebAppBridge bridge;

    FocusKeyboardListener(WebAppBridge webappbridge, EditText edittext) {
        bridge = webappbridge;
        input = edittext;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        input.post(new ShowKeyboardRunnable(this));
    }
}
