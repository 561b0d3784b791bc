/*
 * MainActivity.progressDialog must be non-null when this runs, because it is dismissed and cleared
 * without a check.
 */
package eta.videos.para.baixar.rapido;

class DismissProgressRunnable implements Runnable {
    final DismissProgressThreadRunnable data;

    DismissProgressRunnable(DismissProgressThreadRunnable data) {
        this.data = data;
    }

    @Override
    public void run() {

        MainActivity.progressDialog.dismiss();
        MainActivity.progressDialog = null;
    }
}
