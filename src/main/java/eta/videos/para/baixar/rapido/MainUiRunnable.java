package eta.videos.para.baixar.rapido;

class MainUiRunnable implements Runnable {
    final ReselectTabTask task;

    MainUiRunnable(ReselectTabTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posts DismissProgressRunnable to the activity's UI thread, where dialog calls belong.
        task.activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
