/*
 * Saves an image served by ShopServer through the page bridge, then tries a missing one, checking
 * the toast, the loading dialog, the saved files and the media scan broadcast.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.download.ApiClient;
import app.download.StorageConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest extends ShopTestSupport {

    @Test
    public void savesTheServedImageOrSaysItFailed() throws Exception {
        // Write permission is granted up front so saving goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = openMainActivity();
        main.jsBridge.onSaveFile(ApiClient.BASE_URL + "goods.png", "0");
        // The download runs in the background, and the toast marks its end.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The loading dialog kept its saving message and is closed by the time the toast shows.
        assertEquals("保存中", main.loadingDialog.messageView.getText().toString());
        assertFalse(main.loadingDialog.isShowing());
        File[] saved = new File(StorageConfig.savePath).listFiles();
        assertEquals(1, saved.length);
        // Byte for byte the same as the file the server serves from stubs/webpage.
        assertArrayEquals(Files.readAllBytes(new File("stubs/webpage/goods.png").toPath()), Files.readAllBytes(saved[0].toPath()));
        // The first broadcast recorded is the media scanner request, pointing at the saved file so
        // the system indexes it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());

        // Cleared so waitFor waits for the new toast instead of returning on the old one.
        ShadowToast.reset();
        main.jsBridge.onSaveFile(ApiClient.BASE_URL + "missing.png", "0");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(main.loadingDialog.isShowing());
        // Still one file: the failed download left nothing behind in savePath.
        assertEquals(1, new File(StorageConfig.savePath).listFiles().length);
    }
}
