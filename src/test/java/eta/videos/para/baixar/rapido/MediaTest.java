/*
 * Robolectric tests of the WebAppBridge calls that fetch, store, delete, share and play media. A
 * local HTTP server plays the content host and counts requests. Each bridge call works on another
 * thread and ends with a javascript: callback, a notification, a started intent or a closed
 * progress dialog, so the tests wait with MainActivityTest.await or nextStarted. Files are checked
 * under external storage by the name that stored builds.
 */
package eta.videos.para.baixar.rapido;

import static eta.videos.para.baixar.rapido.MainActivityTest.await;
import static eta.videos.para.baixar.rapido.MainActivityTest.bridge;
import static eta.videos.para.baixar.rapido.MainActivityTest.lastUrl;
import static eta.videos.para.baixar.rapido.MainActivityTest.latestDialog;
import static eta.videos.para.baixar.rapido.MainActivityTest.nextStarted;
import static eta.videos.para.baixar.rapido.MainActivityTest.start;
import static eta.videos.para.baixar.rapido.WebAppBridgeTest.installShareApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * 18 bytes; /media declares exactly this length.
     */
    private static final byte[] MEDIA = "served media bytes".getBytes();

    private HttpServer server;
    /**
     * Incremented for each request on any path; it shows whether a share fetched the file again or
     * reused the stored copy.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private MainActivity activity;
    private WebAppBridge bridge;

    /** The content host: /media serves MEDIA whole, /chunked without a length, /short announces more bytes than it sends. */
    @Before
    public void startServerAndApp() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // Length 0 means a chunked body with no declared size. Any path other than /media or
            // /chunked announces 36 bytes but receives only 18.
            exchange.sendResponseHeaders(200, path.equals("/media") ? MEDIA.length : path.equals("/chunked") ? 0 : MEDIA.length * 2);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(MEDIA); // a short body fails on close, and the server drops the connection
            }
        });
        server.start();
        // Resets MainActivity's static screen state before the activity starts.
        new MainActivityTest().resetScreenState();
        activity = start();
        bridge = bridge(activity);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private File stored(String name) {
        // Files are named <id>-<name_file string> in external storage; callers add the extension.
        return new File(Environment.getExternalStorageDirectory(), name + "-" + activity.getString(R.string.name_file));
    }

    @Test
    public void downloadStoresFileAndNotifies() throws Exception {
        // Delivers RESULT_OK for MainActivity.requestDownload before the first download is asked
        // for.
        activity.onActivityResult(MainActivity.requestDownload, Activity.RESULT_OK, null);
        assertTrue(bridge.download_midia(url("/media"), "42", "gif", "title"));
        // A second download while the first runs returns false and shows a wait dialog instead.
        assertFalse(bridge.download_midia(url("/media"), "43", "mp4", "other"));
        TextView wait = latestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.aguarde_o_download_terminar), wait.getText());

        // The page learns of success through javascript:download_finish with the id and title.
        await(() -> "javascript:download_finish('42','title');".equals(lastUrl(activity)));
        assertArrayEquals(MEDIA, Files.readAllBytes(new File(stored("42").getPath() + ".gif").toPath()));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id equals the media id, 42.
        Notification done = shadowOf(notifications).getNotification(42);
        assertEquals(activity.getString(R.string.download_finish), done.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification reopens MainActivity on the downloads page, tab 2.
        assertEquals("nav_meus_downloads", open.getStringExtra("FILTER_PAGE"));
        assertEquals("2", open.getStringExtra("TAB_DEFAULT"));

        assertTrue(bridge.download_midia(url("/short"), "44", "mp4", "curto"));
        await(() -> "javascript:download_error('44','curto');".equals(lastUrl(activity)));
        // A truncated body ends in download_error, and no partial file is kept.
        assertFalse(new File(stored("44").getPath() + ".mp4").exists());
        assertTrue(bridge.download_midia(url("/chunked"), "45", "mp4", "sem tamanho"));
        await(() -> "javascript:download_error('45','sem tamanho');".equals(lastUrl(activity)));
        // A URL that cannot be parsed also ends in download_error, and the notification for id 46
        // shows the error text.
        assertTrue(bridge.download_midia("nota url", "46", "mp4", "falhou"));
        await(() -> "javascript:download_error('46','falhou');".equals(lastUrl(activity)));
        assertEquals(activity.getString(R.string.download_error), shadowOf(notifications).getNotification(46).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesOnlyFilesInStorage() throws Exception {
        File inside = new File(stored("42").getPath() + ".mp4");
        File outside = new File(Environment.getExternalStorageDirectory().getParentFile(), stored("x").getName() + ".mp4");
        assertTrue(inside.createNewFile() && outside.createNewFile());
        // An id with ../ would point outside storage. The sleep gives that call's thread time to
        // act before the outside file is checked.
        bridge.delete_midia("../x", "mp4");
        Thread.sleep(300);
        bridge.delete_midia("42", "mp4");
        await(() -> !inside.exists());
        assertTrue(outside.exists());
    }

    @Test
    public void downloadAndShareToEachTarget() throws Exception {
        bridge.download_midia_and_share(url("/media"), "b", "oi :)", "d", "7", "whatsapp");
        Intent whatsapp = nextStarted(activity);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("oi \uD83D\uDE0A", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        File file = new File(stored("7").getPath() + ".jpg");
        assertEquals(Uri.fromFile(file), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));
        // A ProgressDialog was shown while fetching.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        bridge.download_midia_and_share(url("/media"), "b", "oi", "d", "7", "share");
        Intent share = nextStarted(activity);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The generic share sends the stored .jpg with type image/jpg.
        assertEquals("image/jpg", share.getType());

        installShareApp(activity, "com.facebook.katana");
        bridge.download_midia_and_share(url("/media"), "b", "oi", "d", "7", "facebook");
        // With the app installed, the started intent carries the Facebook one in EXTRA_INTENT.
        Intent facebook = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
        // Only one request reached the server over three shares of id 7, so the later shares
        // reused the stored file.
        assertEquals(1, requests.get());
    }

    private static long closedProgressDialogs() {
        // Counts progress dialogs that were shown and are now closed. Each failure must add one.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && !d.isShowing()).count();
    }

    @Test
    public void downloadAndShareErrorsCloseProgress() throws Exception {
        // The bad inputs are an unparsable URL, an id escaping storage, a body with no length and
        // a body shorter than announced.
        for (String[] bad : new String[][] {{"nota url", "8"}, {url("/media"), "../x"}, {url("/chunked"), "10"}, {url("/short"), "11"}}) {
            long closed = closedProgressDialogs();
            bridge.download_midia_and_share(bad[0], "b", "oi", "d", bad[1], "share");
            await(() -> closedProgressDialogs() > closed);
        }
        // No share intent was started for any of them, and the short download left no file.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(stored("11").getPath() + ".jpg").exists());
    }

    @Test
    public void shareFileToEachTarget() throws Exception {
        File video = new File(stored("9").getPath() + ".mp4");
        assertTrue(video.createNewFile());
        // share_file fetches nothing; it builds the file from id and type under storage.
        bridge.share_file("9", "oi :)", "mp4", "whatsapp");
        Intent whatsapp = nextStarted(activity);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("video/mp4", whatsapp.getType());
        assertEquals(Uri.fromFile(video), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        bridge.share_file("9", "oi :)", "gif", "share");
        Intent share = nextStarted(activity);
        assertEquals("image/gif", share.getType());
        assertEquals("oi \uD83D\uDE0A", share.getStringExtra(Intent.EXTRA_TEXT));
        // The URI follows the type given, .gif here, even though only the .mp4 was created.
        assertEquals(Uri.fromFile(new File(stored("9").getPath() + ".gif")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        installShareApp(activity, "com.facebook.katana");
        bridge.share_file("9", "oi", "mp4", "facebook");
        Intent facebook = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Uri.fromFile(video), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPlaysLocalCopyElseStreams() throws Exception {
        bridge.ShowConteudoVideo(url("/media"), "5");
        ActivityController<ConteudoVideo> player = Robolectric.buildActivity(ConteudoVideo.class, nextStarted(activity)).setup();
        ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.VideoView01));
        // Without a local copy, the player gets the remote URL as its video URI.
        assertEquals(url("/media"), video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        // Once prepared, the player starts playing.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        File local = new File(stored("5").getPath() + ".mp4");
        assertTrue(local.createNewFile());
        bridge.ShowConteudoVideo(url("/media"), "5");
        player = Robolectric.buildActivity(ConteudoVideo.class, nextStarted(activity)).setup();
        video = shadowOf((VideoView) player.get().findViewById(R.id.VideoView01));
        // Once <id>.mp4 exists in storage, the player uses that file's path instead of the URL.
        assertEquals(Uri.fromFile(local).toString(), video.getVideoPath());

        Toolbar toolbar = player.get().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                // Clicking the toolbar's image button finishes the player.
                child.performClick();
            }
        }
        assertTrue(player.get().isFinishing());
    }
}
