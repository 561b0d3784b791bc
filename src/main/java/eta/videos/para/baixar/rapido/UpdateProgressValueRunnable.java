/*
 * Carries a title, a message and a progress value measured against a maximum of 100; run posts
 * ShowProgressValueOnUiRunnable to the activity's UI thread, which reads these fields.
 */
package eta.videos.para.baixar.rapido;

class UpdateProgressValueRunnable implements Runnable {
    final WebAppBridge owner;
    final String title;
    final String message;
    final int progress;

    UpdateProgressValueRunnable(WebAppBridge owner, String title, String message,
            int progress) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.progress = progress;
    }

    @Override
    public void run() {
        WebAppBridge.activity.runOnUiThread(new ShowProgressValueOnUiRunnable(this));
    }
}
