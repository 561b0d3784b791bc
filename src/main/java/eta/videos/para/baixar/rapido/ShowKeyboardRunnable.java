/*
 * Asks the static activity's input method service to show the soft keyboard for the listener's
 * text field. SHOW_IMPLICIT marks the request as not coming directly from the user, so the system
 * may choose not to show the keyboard.
 */
package eta.videos.para.baixar.rapido;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable
        implements Runnable {
    final FocusKeyboardListener listener;

    ShowKeyboardRunnable(FocusKeyboardListener focuskeyboardlistener) {
        listener = focuskeyboardlistener;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) WebAppBridge.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listener.input, InputMethodManager.SHOW_IMPLICIT);
    }
}
