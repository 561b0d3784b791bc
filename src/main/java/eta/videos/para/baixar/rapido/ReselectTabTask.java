package eta.videos.para.baixar.rapido;

import java.util.TimerTask;

class ReselectTabTask extends TimerTask {
    final MainActivity activity;

    ReselectTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread, so it starts a thread that posts the dismissal to the UI
        // thread.
        MainUiRunnable mainUiRunnable = new MainUiRunnable(this);
        Thread t = new Thread(mainUiRunnable);
        t.start();

    }
}
