/*
 * Not a check but a runner: it starts whatever activity the manifest declares as launcher under
 * Robolectric. It prints that activity's title, every non-empty text on its screen and then each
 * row of the roots list, so the app's first screen can be read from a test run.
 */
package com.briverex.rootsmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host here: the manifest's launcher activity, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briverex.rootsmanager");
        // The class comes from the launch intent's component rather than being named, so the
        // output follows the manifest.
        Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();
        System.out.println("Started " + activity.getClass().getName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        ListView list = activity.findViewById(R.id.rootsList);
        System.out.println(list.getCount() + " roots");
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come from the adapter because print does not descend into a ListView.
            print(list.getAdapter().getView(i, null, list));
        }
    }

    static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
