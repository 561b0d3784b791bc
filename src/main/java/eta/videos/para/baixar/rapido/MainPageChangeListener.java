/*
 * Reacts to ViewPager page changes. Each newly selected page first triggers the activity's
 * connection check and then sets the title for that tab index; the scroll callbacks do nothing.
 */
package eta.videos.para.baixar.rapido;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The check runs before the title changes, on every selection.
        activity.checkConnection();
        MainActivity.setTitleForTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
