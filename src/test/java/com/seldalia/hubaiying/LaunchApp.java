/*
 * The launcher activity is resolved from the manifest at run time rather than named, built through
 * setup (create, start, resume), and then the API base URL, the activity's class name and the text
 * of every visible text view are printed.
 */
package com.seldalia.hubaiying;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as Android does (the manifest's application, then its launcher activity) with
 * the API pointed at the stand-in server, and prints the texts of the first screen (a phone of
 * 411x891 dp). Run it with
 * the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp extends ShopTestSupport {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the class; asSubclass fails at once if that class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("API: " + System.getProperty("shop.api.url"));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden containers is
        // skipped; buttons are printed too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Walks the tree depth first in child order, so texts are printed in the order of the view
        // hierarchy.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
