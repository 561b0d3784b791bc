package eta.videos.para.baixar.rapido;

import android.support.design.widget.TabLayout;
import android.util.Log;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
        // pendingTab is set before setupTabs runs, so setupTabs sees the new value; a() and b() do
        // nothing.
        activity.pendingTab = tab.c();
        Log.e("tab", " reselecionada" + activity.pendingTab);
        activity.setupTabs();
    }
}
