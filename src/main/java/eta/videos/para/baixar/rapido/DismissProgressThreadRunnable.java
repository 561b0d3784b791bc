/*
 * The second step of a chain that dismisses progress. It runs on the plain thread that
 * DismissProgressTimerTask starts, and it moves the work to the UI thread of that task's
 * MainActivity.
 */
package eta.videos.para.baixar.rapido;

class DismissProgressThreadRunnable implements Runnable {
    /**
     * Only the task's activity field is read from this, to reach runOnUiThread.
     */
    final DismissProgressTimerTask task;

    DismissProgressThreadRunnable(DismissProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posts DismissProgressRunnable to the activity's UI thread, where dialog calls belong.
        task.activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
