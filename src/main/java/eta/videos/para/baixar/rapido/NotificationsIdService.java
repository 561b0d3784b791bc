/*
 * Handles Firebase instance ID token refreshes: it logs the new token and instance ID, then sets
 * the static MainActivity.adsEnabled flag to true.
 */
package eta.videos.para.baixar.rapido;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class NotificationsIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        Log.d("uuid", "Refreshed token: " + FirebaseInstanceId.getInstance().getId());

        markTokenRefreshed(refreshedToken);
    }

    private void markTokenRefreshed(String refreshedToken) {
        // notify the main app that the new token is ready
        FirebaseInstanceId.getInstance().getId();
        Log.d("uuid", "Refreshed token: " + FirebaseInstanceId.getInstance().getId());
        // The flag is set even when getToken() returned null, since the token is only logged.
        MainActivity.adsEnabled=true;
    }
}
