package eta.videos.para.baixar.rapido;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class NotificationsIdService extends FirebaseInstanceIdService {

    @Override
    public void a() {
        String refreshedToken = FirebaseInstanceId.a().d();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        Log.d("uuid", "Refreshed token: " + FirebaseInstanceId.a().c());

        markTokenRefreshed(refreshedToken);
    }

    private void markTokenRefreshed(String refreshedToken) {
        // notify the main app that the new token is ready
        FirebaseInstanceId.a().c();
        Log.d("uuid", "Refreshed token: " + FirebaseInstanceId.a().c());
        // Every pass through here sets MainActivity.adsEnabled to true, whatever the token value
        // is.
        MainActivity.adsEnabled=true;
    }
}
