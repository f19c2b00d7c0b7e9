/*
 * Static helpers that restyle an activity's system bars; each touches only the window of the
 * activity passed in, so every activity has to call them for itself.
 */
package app.window.style;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class WindowStyle {

    /**
     * Colours the status bar, and the navigation bar too when a colour is given for it.
     */
    public static void applyBarStyle(Activity activity, int statusBarColor, Integer navigationBarColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(statusBarColor);
        // A null colour leaves the navigation bar as it was.
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Dark status bar icons, readable over the light pages.
     */
    public static void applyBarMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing in the flag keeps whatever system UI flags were already set on the decor view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
