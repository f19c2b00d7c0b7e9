/*
 * Once for denied and once for granted, opens a fresh MainActivity, lets the page ask for
 * location, answers the system prompt and checks the JavaScript the page receives: '0' for denied,
 * '1' for granted.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends ShopTestSupport {

    @Test
    public void pageLearnsWhetherTheSystemGrantedLocation() {
        int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        String[] expected = {"javascript:onRequestLocationResult('0')", "javascript:onRequestLocationResult('1')"};
        for (int i = 0; i < 2; i++) {
            MainActivity main = openMainActivity();
            main.jsBridge.onRequestLocation();
            // The request is read back from the shadow so its own code and permissions can be
            // echoed in the answer; the two answers given are always the same.
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answers[i], answers[i]});
            assertEquals(expected[i], shadowOf(main.webView).getLastEvaluatedJavascript());
        }
    }
}
