/*
 * Background task that hands its text to the bridge's shareTextFace with target facebook; a null
 * text arrives there as the string "null".
 */
package eta.videos.para.baixar.rapido;

class ShareTextFaceRunnable implements Runnable {
    final WebAppBridge owner;
    final String text;

    ShareTextFaceRunnable(WebAppBridge owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {

        owner.shareTextFace("facebook",""+text);

    }
}
