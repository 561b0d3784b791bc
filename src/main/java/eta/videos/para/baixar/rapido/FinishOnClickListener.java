/*
 * Dialog button listener that closes the MainActivity it was built with, by calling finish on it
 * when the button is pressed.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
