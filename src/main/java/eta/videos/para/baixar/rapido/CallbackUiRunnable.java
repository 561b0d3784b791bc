/*
 * On the UI thread, calls the page function named by the listener's cancel string with no
 * arguments; for example, cancel "onCancel" loads "javascript:onCancel();".
 */
package eta.videos.para.baixar.rapido;

class CallbackUiRunnable
        implements Runnable {
    final CallbackRunnable runnable;

    CallbackUiRunnable(CallbackRunnable callbackrunnable) {
        runnable = callbackrunnable;
    }

    public void run() {
        runnable.listener.bridge.WEB.loadUrl("javascript:" + runnable.listener.cancel + "();");
    }
}
