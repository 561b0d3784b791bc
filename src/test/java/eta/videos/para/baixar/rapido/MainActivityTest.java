package eta.videos.para.baixar.rapido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static WebView page(MainActivity activity, int position) {
        WebPageFragment fragment = (WebPageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return fragment.webviewHelper.webView;
    }

    static String loaded(MainActivity activity, int position) {
        return shadowOf(page(activity, position)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void startShowsMainViewWithThreeTabs() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(activity.getString(R.string.nav_videos_recents), MainActivity.toolbar.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_recentes), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.tab_categorias), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.tab_tops), tabs.getTabAt(2).getText());
        assertTrue(loaded(activity, 0).startsWith(MainActivity.baseHtml + "<script type=\"text/javascript\">init_data_B(\""
                + "/apis/FAST_app/page/nav_videos/order/recents/searchkey/----null/lang/"));
        assertTrue(MainActivity.baseHtml.contains("function init_data_B(url, domain)"));
    }
}
