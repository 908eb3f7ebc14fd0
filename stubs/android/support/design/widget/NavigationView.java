// Stand-in for the design library's NavigationView: only its item selection listener is used here.
package android.support.design.widget;

import android.view.MenuItem;

public class NavigationView {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
