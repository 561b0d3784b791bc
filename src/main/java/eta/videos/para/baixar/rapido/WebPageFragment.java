/*
 * Hosts one pager tab as a WebView page whose server path is built from the tab position and
 * static state in MainActivity. The position travels in the arguments bundle; onCreateView
 * inflates the layout and hands the path to WebViewHelper.setupWebView, which returns the page
 * view. A set apiCustom overrides everything; otherwise pageMode 3, 5 or 1 decides the order
 * segment of the path. In mode 5 outside search, each tab first replaces the shared
 * MainActivity.query with a label from preferences, so code that reads it later sees the value
 * written by the last tab created.
 */
package eta.videos.para.baixar.rapido;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebPageFragment extends Fragment {
    public View pageView;
    private View rootView;
    private Activity activity;
    /**
     * Created in the constructor, so every fragment, including those the system rebuilds through
     * the no-argument constructor, has its own helper.
     */
    public WebViewHelper webviewHelper = null;
    public WebPageFragment() {
        webviewHelper = new WebViewHelper();
    }

    /**
     * The position goes into the arguments rather than a field, because the system keeps arguments
     * when it recreates the fragment; onCreateView reads it back.
     */
    public static WebPageFragment newInstance(int sectionNumber) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null if the fragment was not built by newInstance, and this line then
        // throws.
        int tabPosition = getArguments().getInt("section_number");

        rootView = inflater.inflate(R.layout.webview, container, false);
        // A non-null apiCustom becomes the path for every tab, whatever the position or the mode.
        if(MainActivity.apiCustom != null){
            pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), MainActivity.apiCustom);
        }else if(MainActivity.pageMode == 3){

            switch (tabPosition) {
                case 0:
                    // Paths take the form
                    // /apis/FAST_app/page/<filterPage>/order/<order>/searchkey/----<query>/lang/<locale>/token/<appPackage>/.
                    // Here tabs 0, 1 and 2 use the orders recents, categorias and tops, the same
                    // order as TabsAdapter's titles.
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/recents/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/"+MainActivity.appPackage+"/");
                    break;
                case 1:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/categorias/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/"+MainActivity.appPackage+"/");
                    break;
                case 2:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/tops/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/"+MainActivity.appPackage+"/");
                    break;
            }

        }else if(MainActivity.pageMode == 5){
            String prefix = "";
            // Search keeps the query already held in MainActivity; any other page swaps in a
            // stored label for each tab.
            if(!MainActivity.filterPage.equals("search")) {
                String section = "";
                if (MainActivity.pageMode == 5) {
                    // Example: filterPage nav_meus_favoritos on tab 2 gives section gifs and key
                    // gifs_favoritos. For a page that is neither downloads nor favoritos, the
                    // prefix stays empty and the key is just the section.
                    if (MainActivity.filterPage.equals("nav_meus_downloads")) {
                        prefix = "_downloads";
                    }
                    if (MainActivity.filterPage.equals("nav_meus_favoritos")) {
                        prefix = "_favoritos";
                    }
                    switch (tabPosition) {
                        case 0:
                            section = "videos";
                            break;
                        case 1:
                            section = "imagens";
                            break;
                        case 2:
                            section = "gifs";
                            break;
                        case 3:
                            section = "mensagens";
                            break;
                        case 4:
                            section = "materias";
                            break;
                    }
                    String key = section + prefix;
                    // This overwrites the static query that all tabs share. The switch below reads
                    // it straight away, so each tab's path gets its own label.
                    MainActivity.query = getLabel(key);
                }
            }
            // Tabs 0 to 4 map to videos, imagens, gifs, mensagens and materias, matching the
            // titles TabsAdapter gives in mode 5.
            switch (tabPosition) {
                case 0:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/videos/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
                case 1:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/imagens/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
                case 2:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/gifs/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
                case 3:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/mensagens/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
                case 4:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/materias/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
            }

        }else if(MainActivity.pageMode == 1){
            // Mode 1 has only tab 0, with the order page.
            switch (tabPosition) {
                case 0:
                    pageView = webviewHelper.setupWebView(tabPosition, rootView, getActivity(), "/apis/FAST_app/page/"+MainActivity.filterPage+"/order/page/searchkey/----"+MainActivity.query+"/lang/"+MainActivity.locale+"/token/" + MainActivity.appPackage + "/");
                    break;
            }
        }

        // Any other position or mode leaves pageView unset, but the inflated layout is still
        // returned.
        return rootView;
    }

    @Override
    public void onAttach(Activity activityPlugin) {
        super.onAttach(activityPlugin);
        // Kept for getLabel, which needs a Context to open preferences. onCreateView runs after
        // onAttach, so the field is set by then.
        this.activity = activityPlugin;
    }

    /**
     * Reads from the private preferences file named label. A missing key gives "0", which then
     * becomes the search key in the path.
     */
    public String getLabel(String key){
        SharedPreferences prefs = activity.getSharedPreferences("label", Context.MODE_PRIVATE);
        String value = prefs.getString(key, "0");
        Log.e(key, value);
        return value;
    }

}
