package eta.videos.para.baixar.rapido;

import android.content.Intent;

class StartVideoActivityRunnable implements Runnable {
    final OpenContentRunnable data;

    StartVideoActivityRunnable(OpenContentRunnable data) {
        this.data = data;
    }

    @Override
    public void run() {
        Intent intent = new Intent(WebAppBridge.activity, ConteudoVideo.class);
        // These extra keys must match what ConteudoVideo reads: "source" and "id".
        intent.putExtra("source",data.source);
        intent.putExtra("id",data.targetId);
        WebAppBridge.activity.startActivity(intent);
    }
}
