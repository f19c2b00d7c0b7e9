/*
 * On first launch the splash shows the permission list and the agreement text; accepting stores
 * the flag, opens MainActivity and closes, and a second splash with the flag forwards straight
 * away. Cancelling closes without starting anything or storing a choice. Each test starts with
 * empty shared preferences, since Robolectric gives every test a fresh application.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalia.hubaiying.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ShopTestSupport {

    @Test
    public void firstLaunchShowsAgreementAndAcceptingOpensMainForGood() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        RecyclerView list = splash.findViewById(R.id.recyclerView);
        // Four permission items, the first checked by its name text; the agreement text must
        // contain both titles side by side.
        assertEquals(4, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("获取定位定位权限", firstName.getText().toString());
        String agreement = splash.agreementText.getText().toString();
        assertTrue(agreement, agreement.contains("《用户协议》  《隐私政策》"));

        splash.okButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("true", App.getInstance().getSharedPreferences("com.seldalia.hubaiying.sp", 0).getString("appAgreement", null));

        // Same preferences, now holding "true", so this splash forwards at once and finishes.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelClosesTheSplashWithoutRememberingAChoice() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.cancelButton.performClick();
        assertTrue(splash.isFinishing());
        // Nothing is started and nothing is stored, so the next launch shows the agreement again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(App.getInstance().getSharedPreferences("com.seldalia.hubaiying.sp", 0).getString("appAgreement", null));
    }
}
