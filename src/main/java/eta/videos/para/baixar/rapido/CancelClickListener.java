/*
 * Dialog button handler whose click runs no code, so pressing the button only lets the dialog
 * close as dialog buttons do by default.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentionally do nothing
    }
}
