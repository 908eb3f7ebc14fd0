// Stand-in for the support library's GravityCompat: its START is the framework's Gravity.START.
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
