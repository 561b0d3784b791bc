/*
 * Dialog button handler whose click runs no code, so the button only dismisses the dialog, the
 * same as CancelClickListener.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NoopClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentionally do nothing
    }
}
