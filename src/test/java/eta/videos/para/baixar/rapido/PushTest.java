/*
 * Robolectric tests of push handling and the related screen parts. NotificationMsgService turns a
 * message into a notification. A token refresh from NotificationsIdService makes the next page
 * built by setupTabs carry getUser. PlusOneFragment gets the store URL for this package.
 */
package eta.videos.para.baixar.rapido;

import static eta.videos.para.baixar.rapido.MainActivityTest.loaded;
import static eta.videos.para.baixar.rapido.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void receivedMessageIsNotified() {
        NotificationMsgService service = Robolectric.buildService(NotificationMsgService.class).create().get();
        // A message with no fields produces no notification.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        Bundle message = new Bundle();
        message.putString("from", "/topics/news");
        message.putString("body", "Novo vídeo");
        service.onMessageReceived(new RemoteMessage(message));

        // The notification is posted with id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(service.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Novo vídeo", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification has auto-cancel set, and its tap intent opens MainActivity.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshSendsUserWithNextPage() {
        new MainActivityTest().resetScreenState();
        MainActivity activity = start();
        // Starting uses up the getUser call on tab 0, so tab 1 is built without it.
        assertFalse(loaded(activity, 1).contains("getUser(\""));
        // After the refresh, setupTabs rebuilds the pages, and tab 0 carries getUser again.
        Robolectric.buildService(NotificationsIdService.class).create().get().onTokenRefresh();
        activity.setupTabs();
        shadowOf(Looper.getMainLooper()).idle();
        // The token shows as 'null' because no token exists under the test, and concatenation
        // writes a null as null.
        assertTrue(loaded(activity, 0).contains("getUser(\"" + activity.getString(R.string.domain_d) + "\",'null','"
                + FirebaseInstanceId.getInstance().getId() + "','" + activity.getPackageName() + "','" + MainActivity.locale + "');"));
    }

    @Test
    public void plusOneButtonGetsStoreUrl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlusOneFragment fragment = new PlusOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both the fragment's shareUrl and the button's content description must equal this store
        // URL.
        String url = "https://market.android.com/details?id=" + host.getPackageName();
        assertEquals(url, fragment.shareUrl);
        assertEquals(url, fragment.getView().findViewById(R.id.plus_one_button).getContentDescription());
    }
}
