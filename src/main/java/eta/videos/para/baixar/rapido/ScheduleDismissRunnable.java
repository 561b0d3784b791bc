/*
 * Runs on the UI thread. When the bridge's progress dialog exists and is showing, it starts a
 * Timer that fires DismissTimerTask after delayMillis; otherwise no dismissal is scheduled.
 */
package eta.videos.para.baixar.rapido;

import java.util.Timer;

class ScheduleDismissRunnable implements Runnable {
    final ShowDelayedDialogRunnable delayedTask;

    ScheduleDismissRunnable(ShowDelayedDialogRunnable delayedTask) {
        this.delayedTask = delayedTask;
    }

    @Override
    public void run() {
        if (delayedTask.owner.progressDialog != null) {
            if (delayedTask.owner.progressDialog.isShowing()) {
                // Each call creates a new Timer with its own thread.
                new Timer().schedule(new DismissTimerTask(this), delayedTask.delayMillis);
            }
        }
    }
}
