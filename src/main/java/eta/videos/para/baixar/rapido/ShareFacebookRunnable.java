/*
 * Background task that turns the stored file URI into a string and passes it to the bridge's share
 * method with target facebook.
 */
package eta.videos.para.baixar.rapido;

import android.net.Uri;

class ShareFacebookRunnable implements Runnable {
    final DownloadAndShareRunnable owner;
    final Uri uri;

    ShareFacebookRunnable(DownloadAndShareRunnable owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void run() {

        owner.owner.share("facebook",""+uri);

    }
}
