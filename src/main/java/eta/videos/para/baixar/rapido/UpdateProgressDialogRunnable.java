/*
 * Holds a title and a message; run posts ShowProgressDialogOnUiRunnable to the activity's UI
 * thread, which reads them to show or update the spinner dialog.
 */
package eta.videos.para.baixar.rapido;

class UpdateProgressDialogRunnable implements Runnable {
    final WebAppBridge owner;
    final String title;
    final String message;

    UpdateProgressDialogRunnable(WebAppBridge owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        WebAppBridge.activity.runOnUiThread(new ShowProgressDialogOnUiRunnable(this));
    }
}
