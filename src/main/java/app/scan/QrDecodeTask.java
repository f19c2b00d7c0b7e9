/*
 * Decodes a QR code or other barcode from an image the user picked and returns its text to
 * whatever started ScanActivity. It resolves the picked content Uri to a file path through the
 * content resolver and decodes a downscaled bitmap. It then runs a ZXing MultiFormatReader over
 * the pixels and finishes the activity with the text as SCAN_RESULT.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;

import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.util.LogUtils;
import com.seldalia.hubaiying.scan.ScanActivity;

import java.util.Map;

public final class QrDecodeTask implements Runnable {

    public final ScanActivity activity;
    public final Intent       intent;

    public QrDecodeTask(ScanActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Uri data = intent.getData();
        // Looks up the _data column of the picked row to get a file path; a null cursor, an empty
        // cursor or a read failure all leave path null.
        Cursor cursor = activity.getContentResolver().query(data, null, null, null, null);
        String path;
        if (cursor == null) {
            path = null;
        } else {
            if (cursor.moveToFirst()) {
                try {
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    path = null;
                }
            } else {
                path = null;
            }
            cursor.close();
        }
        // With no path, the task returns without setting a result, so the scanner stays open.
        if (!TextUtils.isEmpty(path)) {
            Map<DecodeHintType, Object> hints = DecodeFormatManager.ALL_HINTS;
            // Downscale the image to roughly 480x640 before decoding
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            float outWidth = options.outWidth;
            float outHeight = options.outHeight;
            float maxWidth = 480;
            float maxHeight = 640;
            // Each dimension gives its integer ratio over the limit, or 1 when it is within the
            // limit, and the larger value wins. A 2000x3000 image gives 4 and 4, so 4; a 1000x500
            // image gives 2 and 1, so 2.
            int sampleSize = Math.max(outWidth > maxWidth ? (int) (outWidth / maxWidth) : 1,
                    outHeight > maxHeight ? (int) (outHeight / maxHeight) : 1);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A file that cannot be read or decoded is left like a pick with no path: the
            // scanner stays open
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            MultiFormatReader reader = new MultiFormatReader();
            Result decoded = null;
            try {
                reader.setHints(hints);
                decoded = AppUtils.decode(reader, source);
                if (decoded == null) {
                    // A miss is retried on the inverted luminance, which catches light codes on a
                    // dark background.
                    decoded = AppUtils.decode(reader, source.invert());
                }
            } catch (Exception e) {
                Log.w(LogUtils.TAG, String.valueOf(e.getMessage()));
            } finally {
                // reset runs in finally, so the reader is cleared even when decoding throws.
                reader.reset();
            }
            String result = decoded != null ? decoded.getText() : null;
            // RESULT_OK is sent even when nothing was decoded; SCAN_RESULT is then null, so the
            // caller must handle a missing text.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", result));
            activity.finish();
        }
    }
}
