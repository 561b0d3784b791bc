/*
 * Plays one of three bundled sounds chosen by the item's Taudio value. It creates a MediaPlayer
 * from the matching raw resource and starts it from AsyncTask's background thread.
 */
package eta.videos.para.baixar.rapido;

import android.media.MediaPlayer;
import android.os.AsyncTask;

public class SoundTask extends AsyncTask {
    private String result;

    protected String playSound(WebAppBridge... item) {

        // Any other Taudio value plays nothing. Each player releases itself on completion, so no
        // reference is kept and playback goes on after this method returns.
        if(item[0].Taudio.equals("click")) {
            MediaPlayer mp = MediaPlayer.create(WebAppBridge.activity, R.raw.click); mp.setOnCompletionListener(MediaPlayer::release); mp.start();

        }

        if(item[0].Taudio.equals("win")) {
            MediaPlayer mp = MediaPlayer.create(WebAppBridge.activity, R.raw.win); mp.setOnCompletionListener(MediaPlayer::release); mp.start();

        }

        if(item[0].Taudio.equals("trash")) {
            MediaPlayer mp = MediaPlayer.create(WebAppBridge.activity, R.raw.trash); mp.setOnCompletionListener(MediaPlayer::release); mp.start();

        }


        return result;

    }

    @Override

    protected Object doInBackground(Object[] params) {
        // The first parameter must be a WebAppBridge; only it is used.
        return playSound((WebAppBridge) params[0]);
    }

}
