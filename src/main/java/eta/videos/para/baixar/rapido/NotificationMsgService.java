/*
 * Receives Firebase Cloud Messaging messages and turns the body of each message that has a
 * notification part into a system notification that opens MainActivity. onMessageReceived pulls
 * out the body and passes it to showNotification, which builds the notification and posts it.
 */
package eta.videos.para.baixar.rapido;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationMsgService extends FirebaseMessagingService {

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            Log.e("NOTIFICACOES", "From: " + remoteMessage.getFrom());
            // A message with only a data payload has no notification part, and nothing to show.
            if (remoteMessage.getNotification() == null) {
                return;
            }
            Log.e("NOTIFICACOES", "Notification Message Body: "
                    + remoteMessage.getNotification().getBody());


            showNotification(remoteMessage.getNotification().getBody());
        }

    private void showNotification( String message) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification reopens MainActivity, and CLEAR_TOP removes any activities
        // above an existing instance. FLAG_ONE_SHOT lets the pending intent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The app name is the title, the body is the text and the default notification sound
        // plays; auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name)).setContentText(message).setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification is posted with the fixed id 0, so a new message replaces the one
        // shown before instead of stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    }
