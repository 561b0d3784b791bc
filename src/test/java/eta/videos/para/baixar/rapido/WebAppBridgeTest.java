/*
 * Robolectric tests call the JavaScript-facing methods of WebAppBridge directly on a freshly
 * started MainActivity and check what each leaves behind: stored values, log lines, started
 * sounds, dialogs, clipboard contents, started intents and the last URL recorded for the activity.
 * The @Before step supplies every test with its activity and bridge, using helpers shared with
 * MainActivityTest. Effects that do not appear at once are asserted only after await is given the
 * matching condition. installShareApp registers a fake ACTION_SEND target in the shadow package
 * manager, so the share paths that look for a particular app can be reached.
 */
package eta.videos.para.baixar.rapido;

import static eta.videos.para.baixar.rapido.MainActivityTest.await;
import static eta.videos.para.baixar.rapido.MainActivityTest.bridge;
import static eta.videos.para.baixar.rapido.MainActivityTest.click;
import static eta.videos.para.baixar.rapido.MainActivityTest.lastUrl;
import static eta.videos.para.baixar.rapido.MainActivityTest.latestDialog;
import static eta.videos.para.baixar.rapido.MainActivityTest.nextStarted;
import static eta.videos.para.baixar.rapido.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WebAppBridgeTest {

    private MainActivity activity;
    private WebAppBridge bridge;

    @Before
    public void startApp() {
        // Screen state is reset before start, so the new activity does not begin from what an
        // earlier test left.
        new MainActivityTest().resetScreenState();
        activity = start();
        bridge = bridge(activity);
    }

    /** Installs an app that takes ACTION_SEND of any type. */
    static void installShareApp(Context context, String packageName) {
        // The component is the package plus ".ShareActivity", so "com.facebook.katana" gives
        // "com.facebook.katana.ShareActivity".
        ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // The activity is registered before a filter is attached to it, and only if it is not
        // already present, so the same package can be installed more than once.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void valuesAreKept() {
        // An unset cache key reads as the empty string, while an unset variable below reads as
        // "0".
        assertEquals("", bridge.get_cache("k"));
        bridge.set_cache("k", "v");
        assertEquals("v", bridge.get_cache("k"));
        assertEquals("0", bridge.getVar("nome"));
        bridge.setVar("nome", "ana");
        assertEquals("ana", bridge.getVar("nome"));
        bridge.log("ola");
        assertTrue(ShadowLog.getLogsForTag("JS").stream().anyMatch(log -> log.msg.equals("ola")));
    }

    @Test
    public void topicIsSubscribed() {
        bridge.inscrever_topic("news");
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream().anyMatch(log -> log.msg.contains("news")));
    }

    @Test
    public void tapSoundPlaysRawSound() throws Exception {
        // Every data source gets a 100 ms clip with no preparation delay, so the players the
        // bridge creates can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A copy-on-write list lets the create listener add players while await reads the list.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int[] sounds = {R.raw.click, R.raw.win, R.raw.trash};
        String[] names = {"click", "win", "trash"};
        for (int i = 0; i < sounds.length; i++) {
            int index = i;
            bridge.tapSound(names[i]);
            // Player i must be the i-th player created, so each tapSound call has to create
            // exactly one player; "win", for example, is checked against the second.
            await(() -> players.size() > index && players.get(index).getState() == ShadowMediaPlayer.State.STARTED);
            assertEquals(sounds[i], players.get(i).getSourceResId());
        }
    }

    @Test
    public void askForTextCallsBackWithEscapedText() throws Exception {
        // The two login values come back as the second and third callback arguments.
        bridge.setLogin("7", "http://localhost/x");
        bridge.solicitar_info("cb", "cancelcb");
        AlertDialog dialog = latestDialog();
        // The EditText is the first child of the dialog's custom view container.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        // The text holds a single quote and a trailing backslash, both of which must be escaped in
        // the javascript: URL checked below.
        input.setText("it's ok\\");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        await(() -> lastUrl(activity) != null);
        // ' becomes \' and \ becomes \\, so the text reaches the callback as it's ok\ after the
        // page unescapes it, followed by the login values and the package name.
        assertEquals("javascript:cb('it\\'s ok\\\\','7','http://localhost/x','" + activity.getPackageName() + "');", lastUrl(activity));

        bridge.solicitar_info("cb", "cancelcb");
        // The negative button calls the cancel callback with no arguments.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        await(() -> lastUrl(activity).equals("javascript:cancelcb();"));
    }

    @Test
    public void copyTextAndCustomTab() {
        bridge.copiar_texto("olá");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("olá", clipboard.getPrimaryClip().getItemAt(0).getText());
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.cole_onde_quiser), message.getText());

        bridge.custom_tab("https://example.org/x");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/x", intent.getDataString());
    }

    @Test
    public void shareTextToEachTarget() throws Exception {
        bridge.share_text("x", "oi :)", "whatsapp");
        // The progress dialog is saved here because a later share is expected to dismiss it.
        await(() -> bridge.progressDialog != null && bridge.progressDialog.isShowing());
        ProgressDialog progress = bridge.progressDialog;
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The ":)" is replaced by the emoji U+1F60A, written here as its surrogate pair.
        assertEquals("oi \uD83D\uDE0A", whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        bridge.share_text("x", "oi", "share");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("oi", share.getStringExtra(Intent.EXTRA_TEXT));

        // With only an unrelated share app installed, the facebook target is expected to end by
        // closing the progress dialog opened earlier.
        installShareApp(activity, "com.example.mail");
        bridge.share_text("x", "oi", "facebook");
        await(() -> !progress.isShowing());

        installShareApp(activity, "com.facebook.katana");
        bridge.share_text("x", "oi", "facebook");
        // Once com.facebook.katana takes ACTION_SEND, the started intent is a chooser that carries
        // the package-bound send intent in EXTRA_INTENT.
        Intent chooser = nextStarted(activity);
        Intent facebook = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("oi", facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareTextToFacebookCopiesThenShares() throws Exception {
        installShareApp(activity, "com.facebook.katana");
        // The text is on the clipboard before the dialog is answered; the chooser is only looked
        // for after the positive button closes the dialog.
        bridge.share_text_to_facebook("oi");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("oi", clipboard.getPrimaryClip().getItemAt(0).getText());
        AlertDialog dialog = latestDialog();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        Intent facebook = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", facebook.getPackage());
    }
}
