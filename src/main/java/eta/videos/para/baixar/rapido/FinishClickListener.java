/*
 * Click listener that closes the ConteudoVideo activity by calling its finish().
 */
package eta.videos.para.baixar.rapido;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ConteudoVideo video;

    FinishClickListener(ConteudoVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.finish();
    }
}
