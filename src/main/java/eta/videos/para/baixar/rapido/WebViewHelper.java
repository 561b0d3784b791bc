/*
 * Prepares one tab's WebView. It turns on JavaScript, DOM storage and cache-first loading, and
 * exposes a WebAppBridge to the page as "jsInterface". It then loads MainActivity.baseHtml with a
 * script that calls init_data_B with the escaped url and the domain string. While the static
 * adsEnabled flag is set, it also appends a getUser call with the Firebase token and id, the
 * package and the locale. It then clears the flag, so only one page built after the flag is set
 * carries that call.
 */
package eta.videos.para.baixar.rapido;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;

public class WebViewHelper extends Activity {

    public int tabIndex = 0;
    /**
     * Holds the last page built by setupWebView: the base HTML plus the appended scripts.
     */
    private String html;
    public WebView webView;

    @SuppressLint({"SetJavaScriptEnabled"})
    public View setupWebView(final int position, final View view, Activity activity, String url) {
        String TAG = "TAB=>";
        Log.i(TAG, position + " in webview");

        // Tests reach this public field through the fragment's webviewHelper to read what the page
        // loaded.
        webView = view.findViewById(R.id.webview01);
        WebSettings settings_main = webView.getSettings();
        settings_main.setJavaScriptEnabled(true);
        settings_main.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached resources are used whenever present, even if stale; the network is used only for
        // what is not cached.
        settings_main.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings_main.setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings_main.setDomStorageEnabled(true);
        settings_main.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setEnableSmoothTransition(true);
        // The bridge gets the activity, this WebView, the tab's view and this helper, so that page
        // calls can act on all of them.
        WebAppBridge appBridge = new WebAppBridge(activity, webView, view, this);
        // MainActivityTest asserts that this stays false, so file pages loaded from assets cannot
        // read other origins.
        settings_main.setAllowUniversalAccessFromFileURLs(false);
        webView.addJavascriptInterface(appBridge, "jsInterface");
        webView.setWebChromeClient(new WebChromeClient());
        // Nudges the scroll position down and back up again
        webView.scrollTo(webView.getScrollX(), webView.getScrollY() + 1);
        webView.scrollTo(webView.getScrollX(), webView.getScrollY() - 1);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);

        // The url can hold the user's search text: it is escaped for a script string, and '<' so
        // that no "</script>" in it ends the script.
        html = MainActivity.baseHtml + "<script type=\"text/javascript\">init_data_B(\"" +
                url.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003c") + "\",\"" + activity.getResources().getString(R.string.domain) + "\");</script>";

        if (MainActivity.adsEnabled || MainActivity.counter == 0) {
            // If no token exists yet, the string concatenation below writes it as 'null'; PushTest
            // expects exactly 'null'.
            String user = FirebaseInstanceId.getInstance().getToken();
            String id = FirebaseInstanceId.getInstance().getId();

            // Clearing the static flag limits getUser to this one setup; PushTest shows that tab
            // 1, built afterwards, lacks it.
            if (MainActivity.adsEnabled) {
                MainActivity.adsEnabled = false;
                html += "<script type=\"text/javascript\"> getUser(\""
                        + activity.getResources().getString(R.string.domain_d)
                        + "\",'" + user + "'" + ",'" + id + "'" + ",'" + MainActivity.appPackage + "'," + "'" + MainActivity.locale + "'); </script>";
            }
        }

        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
