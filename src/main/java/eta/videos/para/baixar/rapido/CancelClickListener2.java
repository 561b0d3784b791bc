package eta.videos.para.baixar.rapido;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final WebAppBridge bridge;

    CancelClickListener2(WebAppBridge webappbridge) {
        bridge = webappbridge;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
