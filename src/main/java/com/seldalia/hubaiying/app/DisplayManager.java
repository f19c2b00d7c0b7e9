/*
 * Forces the font scale back to 1 on the Resources it is given and returns that same object, so a
 * caller can wrap its own getResources result with it.
 */
package com.seldalia.hubaiying.app;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayManager {

    /**
     * Keeps the app's text at its designed size whatever font scale the system is set to.
     */
    public static Resources getDisplayRes(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Writes only when the scale differs: a system scale of 1.3 is reset to 1.0, while at 1.0
        // nothing is updated.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
