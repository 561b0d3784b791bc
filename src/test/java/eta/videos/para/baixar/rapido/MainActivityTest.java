/*
 * Robolectric tests that drive MainActivity through launching, opening intents, drawer choices,
 * search, tabs, the back button and offline start. The pages' loaded HTML is the main observable.
 * The static helpers here are shared with MediaTest and PushTest: start launches and idles the
 * main looper, page and loaded read a tab's WebView, bridge fetches its jsInterface, and await
 * polls while the UI thread is idled. The helpers latestDialog, click and nextStarted observe
 * dialogs and started intents. Because MainActivity keeps its screen state in static fields, every
 * test, and those other classes, reset it first.
 */
package eta.videos.para.baixar.rapido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The screen state is static and outlives an activity: each test starts from the app's first values. */
    @Before
    public void resetScreenState() {
        MainActivity.pageMode = 3;
        // The string "null", not a null reference; with it, the default pages load with the search
        // key ----null.
        MainActivity.query = "null";
        MainActivity.defaultTab = 0;
        MainActivity.apiCustom = null;
        MainActivity.downloadRunning = 0;
        MainActivity.counter = 0;
        // With adsEnabled true, the first page that setupWebView builds after the reset appends
        // getUser.
        MainActivity.adsEnabled = true;
    }

    static MainActivity start(Intent intent) {
        // setup() runs create, start, resume and visible. Idling then runs the posted work that
        // builds the tabs and their pages.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static MainActivity start() {
        // A launcher intent with no extras, so the activity picks its default page and tabs.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static WebView page(MainActivity activity, int position) {
        // This is the tag form "android:switcher:<container id>:<position>". If no fragment exists
        // for that position, the cast yields null and the next line throws.
        WebPageFragment fragment = (WebPageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return fragment.webviewHelper.webView;
    }

    static String loaded(MainActivity activity, int position) {
        // The HTML that setupWebView passed to loadDataWithBaseURL for that tab.
        return shadowOf(page(activity, position)).getLastLoadDataWithBaseURL().data;
    }

    /** The bridge that WebViewHelper.setupWebView gave the page of that tab, as the page calls it. */
    static WebAppBridge bridge(MainActivity activity) {
        // The name must match the one setupWebView registers; a different name gives null here.
        return (WebAppBridge) shadowOf(page(activity, 0)).getJavascriptInterface("jsInterface");
    }

    /** The bridge hands its work to threads that post to the UI thread: run that thread until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of sleeping 10 ms and running the main looper, so roughly five seconds
        // before giving up.
        for (int tries = 0; tries < 500 && !done.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    /** The last URL the bridge loaded into the page of tab 0, such as a javascript: callback. */
    static String lastUrl(MainActivity activity) {
        return shadowOf(page(activity, 0)).getLastLoadedUrl();
    }

    /** The next activity that the app starts, once a bridge thread has started it. */
    static Intent nextStarted(MainActivity activity) throws InterruptedException {
        // peek leaves the intent queued; get then removes it, so the next call sees the following
        // intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a dialog that was posted to the main looper get shown. The cast fails
        // if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work that the button's click posted, such as a new dialog or a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title() {
        return MainActivity.toolbar.getTitle().toString();
    }

    private static TabLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.tabs);
    }

    /** Robolectric does not draw, so an animated drawer moves only while the test draws the window. */
    private static void settle(MainActivity activity) {
        View window = activity.getWindow().getDecorView();
        // The window must already have a non-zero size, because createBitmap rejects a width or
        // height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each advance the main looper by one second in total.
        for (int frame = 0; frame < 20; frame++) {
            window.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void select(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Calls the activity's handler directly with the menu item, instead of tapping the drawer.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        settle(activity);
    }

    @Test
    public void startShowsMainViewWithThreeTabs() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.nav_videos_recents), title());
        assertEquals(3, tabs(activity).getTabCount());
        assertEquals(activity.getString(R.string.tab_recentes), tabs(activity).getTabAt(0).getText());
        assertEquals(activity.getString(R.string.tab_categorias), tabs(activity).getTabAt(1).getText());
        assertEquals(activity.getString(R.string.tab_tops), tabs(activity).getTabAt(2).getText());
        // The ----null search key comes from the query "null" that the reset sets.
        assertTrue(loaded(activity, 0).startsWith(MainActivity.baseHtml + "<script type=\"text/javascript\">init_data_B(\""
                + "/apis/FAST_app/page/nav_videos/order/recents/searchkey/----null/lang/"));
        assertTrue(MainActivity.baseHtml.contains("function init_data_B(url, domain)"));
        assertFalse(page(activity, 0).getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void openingIntentChoosesPageAndTab() {
        // TABS "5" gives five tabs. TAB_DEFAULT "1" opens the pager on item 1, so the page that is
        // checked is at position 1.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("FILTER_PAGE", "nav_meus_downloads")
                .putExtra("TABS", "5").putExtra("TAB_DEFAULT", "1");
        MainActivity activity = start(intent);
        assertEquals(5, tabs(activity).getTabCount());
        assertEquals("", tabs(activity).getTabAt(0).getText());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        assertEquals(activity.getString(R.string.nav_meus_downloads), title());
        assertTrue(loaded(activity, 1).contains("/page/nav_meus_downloads/order/imagens/"));

        // defaultTab is static, so it goes back to 0 before the second start.
        MainActivity.defaultTab = 0;
        activity = start(new Intent(Intent.ACTION_MAIN).putExtra("API_CUSTOM", "/apis/custom/"));
        // API_CUSTOM replaces the built path for every tab, as both tabs 0 and 1 show.
        assertTrue(loaded(activity, 0).contains("init_data_B(\"/apis/custom/\""));
        assertTrue(loaded(activity, 1).contains("init_data_B(\"/apis/custom/\""));
    }

    @Test
    public void drawerChoosesSections() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation; the selection closes it with animation, which is why select
        // draws frames to settle.
        drawer.openDrawer(Gravity.START, false);
        select(activity, R.id.nav_gifs);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(3, tabs(activity).getTabCount());
        assertTrue(loaded(activity, 0).contains("/page/nav_gifs/order/recents/"));
        assertTrue(loaded(activity, 1).contains("/page/nav_gifs/order/categorias/"));
        assertEquals(activity.getString(R.string.nav_gifs_recents), title());

        // The saved label becomes the search key of the favourites' videos tab, while the images
        // tab gets ----0.
        activity.saveLabel("videos_favoritos", "gatos");
        select(activity, R.id.nav_meus_favoritos);
        assertEquals(5, tabs(activity).getTabCount());
        assertTrue(loaded(activity, 0).contains("/page/nav_meus_favoritos/order/videos/searchkey/----gatos/"));
        assertTrue(loaded(activity, 1).contains("/page/nav_meus_favoritos/order/imagens/searchkey/----0/"));

        select(activity, R.id.nav_compartilhe_o_app);
        // The share page hides the tab strip but still loads a page into tab 0.
        assertEquals(View.GONE, tabs(activity).getVisibility());
        assertTrue(loaded(activity, 0).contains("/page/nav_compartilhe_o_app/order/page/searchkey/----null/"));
        select(activity, R.id.nav_suporte);
        assertEquals(activity.getString(R.string.nav_suporte), title());
        select(activity, R.id.nav_mais_apps);
        assertEquals(1, tabs(activity).getTabCount());
        assertTrue(loaded(activity, 0).contains("/page/nav_mais_apps/order/page/"));

        select(activity, R.id.nav_avalie_o_app);
        // Rating opens the store page for this package and records "1" under "rate" in the "label"
        // preferences.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("1", activity.getSharedPreferences("label", Context.MODE_PRIVATE).getString("rate", null));
        select(activity, R.id.nav_comente_o_app);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void searchShowsFiveSearchTabs() {
        MainActivity activity = start();
        activity.onQueryTextSubmit("gatos");
        // Runs the tab rebuild that the submit posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, tabs(activity).getTabCount());
        assertTrue(loaded(activity, 0).contains("/page/search/order/videos/searchkey/----gatos/"));
        assertEquals(activity.getString(R.string.search_action_videos), title());

        activity.onQueryTextSubmit("a\\\"</script>");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded(activity, 0).contains("/searchkey/----a\\\\\\\"\\u003c/script>/"));
    }

    @Test
    public void tabsSetTitleAndReselectRebuilds() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nav_videos_tops), title());

        WebView before = page(activity, 2);
        // Selecting the tab that is already current must rebuild its page: the pager stays on 2,
        // but the WebView is a new instance.
        tabs(activity).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertNotSame(before, page(activity, 2));
    }

    @Test
    public void backClosesDrawerThenAsksToExit() {
        // After create() only, there is no drawer layout yet, and back must neither crash nor show
        // a dialog.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNull(early.findViewById(R.id.drawer_layout));
        early.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // While the drawer is open, back only closes it, and no dialog appears.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back opens the exit dialog. Its neutral button is visible the
        // first time, and the positive button opens the store without finishing the activity.
        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // On the next exit dialog the neutral button is gone, and the positive button finishes the
        // activity.
        activity.onBackPressed();
        dialog = latestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAsksToCheckInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so startup must show the connection dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The negative button leads to a different dialog; that dialog's positive button finishes
        // the activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        Dialog again = latestDialog();
        assertNotSame(dialog, again);
        click((AlertDialog) again, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
