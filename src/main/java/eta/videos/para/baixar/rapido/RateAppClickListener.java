/*
 * A dialog button listener that ignores which dialog and button fired it. It hands the click to
 * the stored MainActivity's rateApp.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Confirming only calls rateApp; nothing here closes the activity.
        activity.rateApp();
    }
}
