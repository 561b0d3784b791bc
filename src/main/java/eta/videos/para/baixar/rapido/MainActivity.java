/*
 * Main screen of the app, combining a navigation drawer, a search box, tabbed pages in a
 * ViewPager, interstitial ads and exit or rate dialogs. Screen state lives in public static
 * fields: filterPage picks the section, pageMode picks the tab layout, and query holds the search
 * text. Drawer selections and search submissions change these fields and then call setupTabs,
 * which rebuilds the pager adapter and sets the toolbar title through setTitleForTab. onCreate
 * only creates and loads an interstitial with MainAdListener, and the full layout appears only
 * once initMainView runs. onActivityResult dismisses the shared progress dialog by request code.
 */
package eta.videos.para.baixar.rapido;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {

    private ViewPager viewPager;
    private TabsAdapter pagerAdapter;

    private SearchView searchView;

    /**
     * Shared dialog that onActivityResult dismisses; it is static so it can be reached across
     * instances.
     */
    public static ProgressDialog progressDialog;

    /**
     * Replaced by an empty HashMap each time initMainView runs.
     */
    public static HashMap dataMap;

    /**
     * Replaced by a new instance whenever loadInterstitial runs, so callers must read it again
     * rather than keep a reference.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Static so the static setTitleForTab can set the title; it is null until initMainView assigns
     * it.
     */
    public static Toolbar toolbar;

    public TabLayout tabLayout;

    /**
     * Acts as a flag: 0 means the ViewPager and TabLayout listeners are not yet attached, and 1
     * means setupTabs has attached them.
     */
    public static int tabListenerSet = 0;

    public static String searchVideosTitle = "";

    /**
     * Text of the asset base.html, filled by loadStrings; it is "" if the asset could not be read.
     */
    public static String baseHtml = null;

    public static String tabRecents = "", tabCategorias = "", tabTops = "";

    public static String searchImagensTitle = "";

    public static String searchGifsTitle = "";

    public static String searchMensagensTitle = "";

    public static String searchMateriasTitle = "";

    /**
     * Replaced in loadStrings by the device locale string, for example "en_US".
     */
    public static String locale = "pt_br";

    public static String storeUrl = "";

    public static View view = null;

    /**
     * Replaced in loadStrings by the real package name.
     */
    public static String appPackage = "autora";

    public static int counter = 0;

    public static String pendingUrl = null;

    public static boolean adsEnabled = true;

    public static boolean rated = false;

    private final String developerUrl = "http://developer.android.com";

    /**
     * Variaveis de tela
     */

    public static boolean loading = false;

    public static boolean networkChecked = false;

    public static boolean drawerOpened = false;

    public static boolean notified = false;

    public static boolean refreshing = false;

    /**
     * pageMode 3 gives three tabs, 5 gives five icon tabs, and 1 hides the tab strip in setupTabs.
     */
    public static int pageMode = 3; // pagina(1), conteudo(3), busca e favoritos(5)

    public static int downloadRunning = 0;

    /**
     * The literal text "null", not a null reference, marks that no search is active; drawer
     * sections reset it to this.
     */
    public static String query = "null";

    /**
     * Overwritten first by the FILTER_PAGE string resource in loadStrings, then by a FILTER_PAGE
     * intent extra in initMainView.
     */
    public static String filterPage = "nav_videos";

    /**
     * Parsed from the TAB_DEFAULT extra and copied into pendingTab, so setupTabs opens on that tab
     * once.
     */
    public static int defaultTab = 0;

    public static String apiCustom = null;

    /**
     * Request codes that onActivityResult compares against: requestDownload closes the dialog at
     * once, and requestWait closes it after a delay.
     */
    public static int requestDownload = 1, requestWait = 2;

    /**
     * Prenchendo Toolbar
     **/
    public static void setTitleForTab(int tabPos) {
        // Title lookup runs in two stages: pageMode and tabPos give a key, then filterPage and the
        // key pick a string resource. For example, pageMode 3, tabPos 1 and filterPage "nav_gifs"
        // give "categorias" and then nav_gifs_categorias. Any combination that matches nothing
        // leaves the toolbar title unchanged.
        String tabTitle = "";
        /**
         * default
         */
        if (pageMode == 3){
            if (tabPos == 0)
                tabTitle = "recents";
            else if (tabPos == 1)
                tabTitle = "categorias";
            else if (tabPos == 2)
                tabTitle = "tops";
        }else if (pageMode == 5){
            // favoritos e busca
                if (tabPos == 0)
                    tabTitle = "videos";
                else if (tabPos == 1)
                    tabTitle = "imagens";
                else if (tabPos == 2)
                    tabTitle = "gifs";
                else if (tabPos == 3)
                    tabTitle = "mensagens";
                else if (tabPos == 4)
                    tabTitle = "materias";
        }else if (pageMode == 1){
            // apps
            if (tabPos == 0)
                tabTitle = "page";
        }

        // The section sets (videos, gifs, images, messages, articles) only react to the three keys
        // that pageMode 3 produces.
        if (filterPage.equals("nav_videos")) {
            if (tabTitle.equals("recents")){
                toolbar.setTitle(R.string.nav_videos_recents);
            }else if (tabTitle.equals("categorias")){
                toolbar.setTitle(R.string.nav_videos_categorias);
            }else if (tabTitle.equals("tops")){
                toolbar.setTitle(R.string.nav_videos_tops);
            }
        }else if (filterPage.equals("nav_gifs")) {
            if (tabTitle.equals("recents")){
                toolbar.setTitle(R.string.nav_gifs_recents);
            }else if (tabTitle.equals("categorias")){
                toolbar.setTitle(R.string.nav_gifs_categorias);
            }else if (tabTitle.equals("tops")){
                toolbar.setTitle(R.string.nav_gifs_tops);
            }
        }else if (filterPage.equals("nav_imagens")) {
            if (tabTitle.equals("recents")){
                toolbar.setTitle(R.string.nav_imagens_recents);
            }else if (tabTitle.equals("categorias")){
                toolbar.setTitle(R.string.nav_imagens_categorias);
            }else if (tabTitle.equals("tops")){
                toolbar.setTitle(R.string.nav_imagens_tops);
            }
        }else if (filterPage.equals("nav_mensagens")) {
            if (tabTitle.equals("recents")){
                toolbar.setTitle(R.string.nav_mensagens_recents);
            }else if (tabTitle.equals("categorias")){
                toolbar.setTitle(R.string.nav_mensagens_categorias);
            }else if (tabTitle.equals("tops")){
                toolbar.setTitle(R.string.nav_mensagens_tops);
            }
        }else if (filterPage.equals("nav_materias")) {
            if (tabTitle.equals("recents")){
                toolbar.setTitle(R.string.nav_materias_recents);
            }else if (tabTitle.equals("categorias")){
                toolbar.setTitle(R.string.nav_materias_categorias);
            }else if (tabTitle.equals("tops")){
                toolbar.setTitle(R.string.nav_materias_tops);
            }
        }else if (filterPage.equals("nav_meus_downloads")) {
            // Download, favorite and app pages use one fixed title whatever tab is shown.
            toolbar.setTitle(R.string.nav_meus_downloads);
        }
        else if (filterPage.equals("nav_meus_favoritos")) {
            toolbar.setTitle(R.string.nav_meus_favoritos);
        }
        else if (filterPage.equals("nav_envie_o_app")) {
            toolbar.setTitle(R.string.nav_envie_o_app);
        }else if (filterPage.equals("nav_compartilhe_o_app")) {
            toolbar.setTitle(R.string.nav_compartilhe_o_app);
        }
        else if (filterPage.equals("nav_avalie_o_app")) {
            toolbar.setTitle(R.string.nav_avalie_o_app);
        }
        else if (filterPage.equals("nav_comente_o_app")) {
            toolbar.setTitle(R.string.nav_comente_o_app);
        }
        else if (filterPage.equals("nav_mais_apps")) {
            toolbar.setTitle(R.string.nav_mais_apps);
        }
        else if (filterPage.equals("nav_suporte")) {
            toolbar.setTitle(R.string.nav_suporte);
        }else if (filterPage.equals("search")) {
            if (tabTitle.equals("videos"))
                toolbar.setTitle(R.string.search_action_videos);
            else if (tabTitle.equals("imagens"))
                toolbar.setTitle(R.string.search_action_imagens);
            else if (tabTitle.equals("gifs"))
                toolbar.setTitle(R.string.search_action_gifs);
            else if (tabTitle.equals("mensagens"))
                toolbar.setTitle(R.string.search_action_mensagens);
            else if (tabTitle.equals("materias"))
                toolbar.setTitle(R.string.search_action_materias);
        }
    }


    /**
     * Joins the asset's lines with '\n' between them but not after the last one; for example,
     * "a\nb\n" reads back as "a\nb". Any IOException, including a missing file, yields "".
     */
    private String readAsset(String path){
        BufferedReader reader = null;
        try {
            final StringBuilder builder = new StringBuilder();
            final InputStream inputStream = getAssets().open(path);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String nextLine;
            // Stays false until the first line is appended, so no newline is put in front of it.
            boolean useNewLine = false;
            while ((nextLine = reader.readLine()) != null) {
                if (useNewLine) {
                    builder.append('\n');
                }else{
                    useNewLine = true;
                }
                builder.append(nextLine);
            }
            return builder.toString();
        } catch (IOException e) {
            // The file is missing or could not be read.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("sss", "Error closing asset " + path);
                }
            }
        }
        return "";
    }

    /**
     * Starts a new ad request on a fresh instance; unlike onCreate, it attaches no ad listener.
     */
    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.home_pro));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Writes to the private "label" preferences with apply(), which saves in the background;
     * confirmExit reads the "rate" key stored here.
     */
    public void saveLabel(String key, String value){
        SharedPreferences sharedPreferences = getSharedPreferences("label", Context.MODE_PRIVATE);
        Log.e(key, value);
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Navigation drawer
     */

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Only sections that change the pages set this, so the rate items neither rebuild tabs nor
        // change the filter.
        boolean update = false;
        // Shows the offline dialog when needed, but the selection is still handled below.
        checkConnection();
        if (id == R.id.nav_videos) {
            filterPage = "nav_videos";
            pageMode = 3;
            query = "null";
            update = true;
        }else if (id == R.id.nav_gifs) {
            filterPage = "nav_gifs";
            pageMode = 3;
            query = "null";
            update = true;
        }else if (id == R.id.nav_imagens) {
            filterPage = "nav_imagens";
            pageMode = 3;
            query = "null";
            update = true;
        }else if (id == R.id.nav_mensagens) {
            filterPage = "nav_mensagens";
            pageMode = 3;
            query = "null";
            update = true;
        }else if (id == R.id.nav_materias) {
            filterPage = "nav_materias";
            pageMode = 3;
            query = "null";
            update = true;
        }else if (id == R.id.nav_meus_favoritos) {
            // Favorites keep the current query, unlike the content sections, which reset it.
            filterPage = "nav_meus_favoritos";
            pageMode = 5;
            update = true;
        }  else if (id == R.id.nav_meus_downloads) {
            filterPage = "nav_meus_downloads";
            pageMode = 5;
            update = true;
        } else if (id == R.id.nav_compartilhe_o_app) {
            filterPage = "nav_compartilhe_o_app";
            pageMode = 1;
            query = "null";
            update = true;
        } else if (id == R.id.nav_avalie_o_app) {
            rateApp();
        } else if (id == R.id.nav_comente_o_app) {
            rateApp();
        } else if (id == R.id.nav_mais_apps) {
            // update stays false here because showInterstitial calls setupTabs itself in each of
            // its branches.
            filterPage = "nav_mais_apps";
            query = "null";
            pageMode = 1;
            showInterstitial();
        } else {
            // Any other id also rebuilds the tabs, but only nav_suporte changes the filter and
            // mode.
            if (id == R.id.nav_suporte) {
                filterPage = "nav_suporte";
                query = "null";
                pageMode = 1;
            }
            update = true;
        }
        if (update)
            setupTabs();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Toggling the iconified default and clearing focus hides the keyboard while keeping the
        // search bar expanded.
        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(false);
        searchView.setIconifiedByDefault(false); // volta barra de pesquisa
        searchView.clearFocus();
        filterPage = "search";
        pageMode = 5;
        // The parameter hides the static field, so the class name is needed to store the text.
        MainActivity.query = query;
        setupTabs();
        // Returning false lets SearchView also run its default action for the submitted query.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    public void confirmExit(){
        String rateInfo = getSharedPreferences("label", MODE_PRIVATE)
                .getString("rate", "0");
        // Ratings from "1" to "3" count as already rated (rateApp stores "1"). Any other value,
        // including the default "0", gets the dialog that also offers rating.
        if (rateInfo.equals("1") || rateInfo.equals("2") || rateInfo.equals("3") ) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.vai_sair_titulo));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.msg_sair_titulo));
            builder.setNegativeButton(getString(R.string.ficar), new NoopClickListener(this));
            builder.setPositiveButton(getString(R.string.sair), new FinishOnClickListener(this));
            builder.show();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.vai_sair_titulo_avaliar));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.msg_sair_titulo_avaliar));
            builder.setNeutralButton(getString(R.string.ficar), new CancelClickListener(this));
            builder.setNegativeButton(getString(R.string.sair), new FinishOnClickListener(this));
            builder.setPositiveButton(getString(R.string.avaliar), new RateAppClickListener(this));
            builder.show();
        }
    }

    public void loadStrings() {
        tabRecents = getResources().getString(R.string.tab_recentes);
        tabCategorias = getResources().getString(R.string.tab_categorias);
        tabTops = getResources().getString(R.string.tab_tops);

        searchVideosTitle = getResources().getString(R.string.tab_buscar_videos);
        searchImagensTitle = getResources().getString(R.string.tab_buscar_imagens);
        searchGifsTitle = getResources().getString(R.string.tab_buscar_gifs);
        searchMensagensTitle = getResources().getString(R.string.tab_buscar_mensagens);
        searchMateriasTitle = getResources().getString(R.string.tab_buscar_materias);

        locale = Locale.getDefault().toString();
        storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
        // In initMainView this runs before the intent extras are read, so a FILTER_PAGE extra
        // overrides this resource value.
        filterPage = getResources().getString(R.string.FILTER_PAGE);
        baseHtml = readAsset("base.html");

        Log.e("TOKEN ", "Initi");
        appPackage = getPackageName();
        Log.e("TOKEN ", appPackage);

    }

    public void rateApp(){
        // The rating is recorded before the store opens, so it counts even if the store page is
        // never shown.
        saveLabel("rate", "1");
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the market: scheme; it opens the same store page over http.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Does not block: it only shows a dialog to retry or exit, and the caller carries on.
     */
    public void checkConnection(){
        if(!isNetworkAvailable()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.please));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.verifique_sua_internet));
            builder.setNegativeButton(getString(R.string.tentar), new RetryConnectionClickListener(this));
            builder.setPositiveButton(getString(R.string.sair), new FinishOnClickListener(this));
            builder.show();
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is null when the device has none.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        return false;
    }

    public void showInterstitial(){
        // If the ad is ready, hand over to the UI thread. Otherwise reload the ad.
        if (interstitialAd.isLoaded()) {
            // The ad is shown on the UI thread, the tabs are rebuilt, and a fresh ad starts
            // loading for the next time.
            runOnUiThread(new ShowAdRunnable(this));
            setupTabs();
            loadInterstitial();
        } else {
            // Ad loading is asynchronous, so the isLoaded check right after this usually fails and
            // the last branch runs. In every branch the tabs are still rebuilt.
            loadInterstitial();
            if (interstitialAd.isLoaded()) {
                runOnUiThread(new ShowReloadedAdRunnable(this));
                setupTabs();
            } else {
                loadInterstitial();
                setupTabs();
            }
        }
    }

    public void setupTabs() {
        checkConnection();
        // Create an adapter that knows which fragment should be shown on each
        // page
        pagerAdapter = new TabsAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        // A new TabsAdapter is set on every call, so the pages are rebuilt from the current static
        // state.
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.tabs);
        // Listeners are added only once per layout, so repeated calls do not stack duplicate
        // listeners on the same ViewPager and TabLayout.
        if(tabListenerSet == 0) {
            viewPager.addOnPageChangeListener(new MainPageChangeListener(MainActivity.this));
            tabListenerSet = 1;
            tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(MainActivity.this));
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);


        if(pageMode == 5){
            // Assumes the adapter supplies at least five pages in this mode, since each getTabAt
            // result is used directly.
            tabLayout.getTabAt(0).setText("").setIcon(R.drawable.video_24dp);
            tabLayout.getTabAt(1).setText("").setIcon(R.drawable.imagens_24dp);
            tabLayout.getTabAt(2).setText("").setIcon(R.drawable.gif_24dp);
            tabLayout.getTabAt(3).setText("").setIcon(R.drawable.mensagens_24dp);
            tabLayout.getTabAt(4).setText("").setIcon(R.drawable.materias_24dp);
        }
        if(pageMode == 1){
            tabLayout.setVisibility(View.GONE);
        }
        // The title always starts at tab 0, even when pendingTab then moves the pager.
        setTitleForTab(0);
        // The pending tab is used once and then cleared. For example, TAB_DEFAULT "2" makes the
        // first setupTabs open tab 2, and later calls start at tab 0.
        if(pendingTab != 0){
            viewPager.setCurrentItem(pendingTab);
            pendingTab = 0;
        }
    }

    int pendingTab = 0;

    private int lastTab = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == requestDownload && progressDialog != null) {
            // The static reference is cleared after dismissing, so later checks see no dialog, and
            // a result that comes with no dialog stored has nothing to dismiss.
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(requestCode == requestWait ) {
            if(progressDialog != null && progressDialog.isShowing()){
                // The dialog is dismissed one second later, by way of a java.util.Timer, and only
                // while it is still showing then.
                Timer dismissal = new Timer();
                dismissal.schedule(new DismissProgressTimerTask(MainActivity.this), 1000);
            }
        }
    }
    /**
     * Stays false until initMainView runs, and onBackPressed ignores the back key until then.
     */
    private boolean navigationReady = false;

    public void initMainView(){
        // setContentView must come before any findViewById, and loadStrings must come before the
        // extras loop so that extras win.
        navigationReady = true;
        setContentView(R.layout.activity_main2);
        loadStrings();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The new layout has a new ViewPager and TabLayout without listeners, so the flag is reset
        // for setupTabs to attach them again.
        tabListenerSet = 0;
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        dataMap = new HashMap<String, Object>();
        // Listening message!!
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // Bundle.getString gives null for an extra that is not a String.
                String value = getIntent().getExtras().getString(key);
                Log.e("NOTIFICACOES ", "Key: " + key + " Value: " + value);
                if(key.equals("FILTER_PAGE")){
                    filterPage = value;
                }else if(key.equals("TABS")){
                    // The value must be numeric: for example, "5" gives pageMode 5, while a
                    // non-numeric value makes Integer.parseInt throw NumberFormatException.
                    pageMode = Integer.parseInt(value);
                }else if(key.equals("QUERY")){
                    query = value;
                }else if(key.equals("TAB_DEFAULT")){
                    defaultTab = Integer.parseInt(value);
                }else if(key.equals("API_CUSTOM")){
                    apiCustom = value;
                }
            }
        }
        // Only whether each token is present is logged, not its value.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("NOTIFICACOES ", "InstanceID token: " + (refreshedToken != null ? "received" : "null"));
        String recent_token = FirebaseInstanceId.getInstance().getId();
        Log.d("uuid", "Refreshed token: " + (recent_token != null ? "received" : "null"));

        pendingTab = defaultTab;
        // The connection is checked here and again inside setupTabs, so an offline start can show
        // the dialog twice.
        checkConnection();
        setupTabs();

    }

    /**
     * Override methods para ações do ciclo de vida
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is not set here; only the interstitial, with MainAdListener, is created
        // and starts loading.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.home_pro));
        interstitialAd.setAdListener(new MainAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the search widget to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, MainActivity.class)));
        searchView.setIconifiedByDefault(false); // Não iconificar
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key closes an open drawer or shows the
        // exit dialog, and leaving happens only from a dialog button.
        if (navigationReady){
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                confirmExit();
            }
        }

    }

    @Override
    public void onResume() {
        // The connection is checked each time the screen resumes, before super.onResume.
        checkConnection();

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
