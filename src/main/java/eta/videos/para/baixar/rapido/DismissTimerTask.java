/*
 * Timer callback in the delayed dismissal chain; when the delay expires it starts a new thread
 * running DismissThreadRunnable, which then posts the dismissal to the UI thread.
 */
package eta.videos.para.baixar.rapido;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
    final ScheduleDismissRunnable checkTask;

    DismissTimerTask(ScheduleDismissRunnable checkTask) {
        this.checkTask = checkTask;
    }

    @Override
    public void run() {
        DismissThreadRunnable dismissThreadRunnable = new DismissThreadRunnable(this);

        Thread t = new Thread(dismissThreadRunnable);
        t.start();
    }
}
