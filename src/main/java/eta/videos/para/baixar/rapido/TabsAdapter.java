/*
 * Supplies the view pager with one WebPageFragment per tab and a title per tab, both driven by the
 * static MainActivity.pageMode. The mode doubles as the tab count, so modes 1, 3 and 5 give one,
 * three or five tabs, and getPageTitle must handle those same modes.
 */
package eta.videos.para.baixar.rapido;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsAdapter extends FragmentPagerAdapter {

    // Constructor
    public TabsAdapter(FragmentManager fm) {
        super(fm);
    }

    // Return the Fragment associated with a specified position.
    @Override
    public Fragment getItem(int position) {
        // The pager asks for a fragment only at positions it has not built yet. The fragment reads
        // its position back from its arguments to choose its page.
        return WebPageFragment.newInstance(position);
    }

    // Return the number of views available.
    @Override
    public int getCount() {
        // pageMode must be set before the pager asks for the count. If it changes later, the pager
        // sees the new count only after notifyDataSetChanged.
        return MainActivity.pageMode;
    }

    @Override
    // Return a CharSequence to use as the title of the tab
    public CharSequence getPageTitle(int position) {
        // Positions beyond a mode's cases, and modes other than 1, 3 or 5, fall through to null.
        // Mode 1 gets a single space as its only title.
        if(MainActivity.pageMode == 3){
            switch (position) {
                case 0:
                    return MainActivity.tabRecents;
                case 1:
                    return MainActivity.tabCategorias;
                case 2:
                    return MainActivity.tabTops;
            }
        }

        if(MainActivity.pageMode == 5){
            switch (position) {
                case 0:
                    return MainActivity.searchVideosTitle;
                case 1:
                    return MainActivity.searchImagensTitle;
                case 2:
                    return MainActivity.searchGifsTitle;
                case 3:
                    return MainActivity.searchMensagensTitle;
                case 4:
                    return MainActivity.searchMateriasTitle;
            }
        }

        if (MainActivity.pageMode == 1) {
            switch (position) {
                case 0:
                    return " ";
            }
        }
        return null;
    }}
