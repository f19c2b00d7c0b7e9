/*
 * Drives the scan flow end to end with a real QR image: the page asks MainActivity to scan,
 * ScanActivity decodes a code from an album pick, and the text comes back to the page; a non-image
 * pick and the back button are checked as well. NATIVE graphics give real bitmap pixels and PNG
 * encoding, which both generating and decoding the image rely on.
 */
package com.seldalia.hubaiying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import app.scan.QrDecodeTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ShopTestSupport {

    /** The gallery: every image it is asked for is the file at {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by each test before use; static because the provider instance is created by the
         * framework, not by the test.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with a _data column whatever Uri is asked for, so any lookup of the picked
            // image's file path yields path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void codeDecodedFromAPickedImageReachesThePage() throws Exception {
        // Camera is granted for the scanner, storage for reading the picked image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        Gallery.path = writeQrImage("goods:42");
        // Registers the provider under gallery.test, the authority of the Uri picked below.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        MainActivity main = openMainActivity();

        main.jsBridge.onStartScanCode();
        // The intent MainActivity started for result builds ScanActivity here and is later used to
        // route the scanner's result back.
        Intent scanIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        assertFalse(scan.isFinishing());

        scan.findViewById(R.id.album).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered OK with the gallery Uri; ScanActivity then decodes on its own
        // thread.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        // Finishing signals that the background decode is done.
        waitFor(scan::isFinishing);
        assertTrue(scan.isFinishing());

        // Hands the scanner's result code and intent to MainActivity as the result of the scan
        // intent, which then passes the text to the page's getCodeInfo.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("javascript:getCodeInfo(\"goods:42\")", shadowOf(main.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aPickedFileThatIsNoImageLeavesTheScannerOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        File notAnImage = File.createTempFile("note", ".txt");
        Files.write(notAnImage.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        Gallery.path = notAnImage.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Runs the task directly on the test thread, so the check below sees its outcome without
        // waiting.
        new QrDecodeTask(scan, new Intent().setData(Uri.parse("content://gallery.test/images/1"))).run();
        assertFalse(scan.isFinishing());
    }

    @Test
    public void backButtonClosesTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.back).performClick();
        assertTrue(scan.isFinishing());
    }

    private static String writeQrImage(String text) throws Exception {
        // 300x300 with one pixel per matrix cell, black where a bit is set and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
