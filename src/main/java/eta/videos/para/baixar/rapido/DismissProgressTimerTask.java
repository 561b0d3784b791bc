/*
 * A Timer task that, when it fires, starts the chain that ends on MainActivity's UI thread. It
 * keeps the activity so that the runnables it creates can reach runOnUiThread.
 */
package eta.videos.para.baixar.rapido;

import java.util.TimerTask;

class DismissProgressTimerTask extends TimerTask {
    final MainActivity activity;

    DismissProgressTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread, so it starts a thread that posts the dismissal to the UI
        // thread.
        new Thread(new DismissProgressThreadRunnable(this)).start();

    }
}
