/*
 * A dialog button listener bound to one MainActivity. Its clicks ignore the dialog and button
 * arguments and go back into that activity's connectivity check.
 */
package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class RetryConnectionClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RetryConnectionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button on this dialog runs checkConnection on the activity again.
        activity.checkConnection();
    }
}
