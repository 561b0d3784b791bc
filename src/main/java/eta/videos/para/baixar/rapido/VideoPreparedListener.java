/*
 * Starts playback in the ConteudoVideo video view as soon as the media player reports that its
 * source is prepared.
 */
package eta.videos.para.baixar.rapido;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ConteudoVideo video;

    VideoPreparedListener(ConteudoVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        video.videoView.start();
    }
}
