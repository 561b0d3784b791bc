package eta.videos.para.baixar.rapido;

import android.support.design.widget.TabLayout;
import android.util.Log;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // pendingTab is set before setupTabs runs, so setupTabs sees the new value; onTabSelected() and onTabUnselected() do
        // nothing.
        activity.pendingTab = tab.getPosition();
        Log.e("tab", " reselecionada" + activity.pendingTab);
        activity.setupTabs();
    }
}
