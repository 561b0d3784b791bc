/*
 * On the UI thread, calls the page callback with four single-quoted string arguments in this
 * order: the typed text, MainActivity.counter, MainActivity.pendingUrl and
 * MainActivity.appPackage. For example, callback f gives f('hi','3','u','p').
 */
package eta.videos.para.baixar.rapido;

class SendTextUiRunnable
        implements Runnable {
    final SendTextRunnable runnable;

    public void run() {
        // The typed text goes into a single-quoted JS string, so backslashes and quotes are escaped
        runnable.listener.bridge.WEB.loadUrl("javascript:" + runnable.listener.callback + "('" + runnable.listener.text.replace("\\", "\\\\").replace("'", "\\'") + "','" + MainActivity.counter + "','" + MainActivity.pendingUrl + "','" + MainActivity.appPackage + "');");
    }

    SendTextUiRunnable(SendTextRunnable sendtextrunnable) {
        runnable = sendtextrunnable;
    }
}
