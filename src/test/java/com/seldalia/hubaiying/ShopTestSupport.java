/*
 * Every test class extends it, so the static block starts the server once per JVM before the first
 * test; openMainActivity and waitFor are the two helpers the tests build on.
 */
package com.seldalia.hubaiying;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.seldalia.hubaiying.app.App;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;

import shopserver.ShopServer;

/**
 * Points the app's API at the stand-in shop server (started once) and opens the app as a user
 * who has accepted the agreement: SplashActivity, then the MainActivity it starts.
 */
public abstract class ShopTestSupport {

    static {
        // Runs only when no URL is set yet, so a URL supplied from outside is kept and later
        // classes reuse the running server.
        if (System.getProperty("shop.api.url") == null) {
            try {
                System.setProperty("shop.api.url", ShopServer.start(new File("stubs/webpage"), 0));
            } catch (IOException e) {
                // Wrapped unchecked so a failed start fails class initialisation and every test in
                // the class errors.
                throw new IllegalStateException(e);
            }
        }
    }

    static MainActivity openMainActivity() {
        // With the flag set, SplashActivity goes straight on to MainActivity; its started intent
        // is reused so MainActivity opens exactly as it would after the splash.
        App.getInstance().getSharedPreferences("com.seldalia.hubaiying.sp", 0).edit().putString("appAgreement", "true").commit();
        Intent next = shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs what background threads posted to the main thread until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms plus a looper run, about 5 s; it returns quietly if the
        // condition never holds, leaving the failure to the caller's assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
