/*
 * Robolectric checks of a_2's two stores, shared preferences and a named config that also ends up
 * in a file on external storage; each is expected to read back what was saved without keeping it
 * as plain text.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import c.a.c.a.a.a.a.b_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityStoreTest {

    @Test
    public void savedValueReadsBackButIsNotStoredInPlainText() {
        Context context = RuntimeEnvironment.getApplication();
        a_2.a(context, "device", "token", "tk-123456");
        assertEquals("tk-123456", a_2.a(context, "device", "token"));
        // Reads the raw preference under the same file and key, to see what was actually written
        // there.
        String stored = context.getSharedPreferences("device", 0).getString("token", null);
        assertFalse(stored.contains("tk-123456"));

        // A blank file name, an empty key and a key that was never saved are all expected to read
        // back as null.
        assertNull(a_2.a(context, " ", "token"));
        assertNull(a_2.a(context, "device", ""));
        assertNull(a_2.a(context, "device", "missing"));
    }

    @Test
    public void storedConfigKeepsWhatIsSavedInItEncrypted() throws Exception {
        // Storage is reported as mounted so the file under .SystemConfig can be written and read
        // in this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig/device.cfg");
        // The property is seeded with JSON whose token is b_2's output for "tk-9", and the first
        // read is expected to give "tk-9" back.
        System.setProperty("device.cfg", "{\"token\":\"" + b_2.b(b_2.a(), "tk-9") + "\"}");
        assertEquals("tk-9", a_2.a("device.cfg", "token"));
        a_2.a("device.cfg", "token", "tk-1");
        assertEquals("tk-1", a_2.a("device.cfg", "token"));

        // With the property cleared the read must still give "tk-1", and the file itself is
        // checked not to hold that value as plain text.
        System.clearProperty("device.cfg");
        assertEquals("tk-1", a_2.a("device.cfg", "token"));
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("tk-1"));
    }
}
