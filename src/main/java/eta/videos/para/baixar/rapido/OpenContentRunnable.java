/*
 * Holds the source and target id that StartVideoActivityRunnable later reads through this object,
 * to put them into the ConteudoVideo intent.
 */
package eta.videos.para.baixar.rapido;

class OpenContentRunnable implements Runnable {
    final WebAppBridge owner;
    final String source;
    final String targetId;

    OpenContentRunnable(WebAppBridge owner, String source, String targetId) {
        this.owner = owner;
        this.source = source;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        // Moves onto the UI thread of WebAppBridge.activity before starting ConteudoVideo.
        WebAppBridge.activity.runOnUiThread(new StartVideoActivityRunnable(this));
    }
}
