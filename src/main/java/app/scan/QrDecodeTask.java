package app.scan;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import c.d.d.h;
import c.d.d.i;
import c.d.d.l;
import c.d.d.o;
import c.g.a.m;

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
        if (!TextUtils.isEmpty(path)) {
            Map<c.d.d.e_2, Object> hints = m.a;
            // Downscale the image to roughly 480x640 before decoding
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            float outWidth = options.outWidth;
            float outHeight = options.outHeight;
            float maxWidth = 480;
            float maxHeight = 640;
            int sampleSize = Math.max(outWidth > maxWidth ? (int) (outWidth / maxWidth) : 1,
                    outHeight > maxHeight ? (int) (outHeight / maxHeight) : 1);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            h source = new l(width, height, pixels);
            i reader = new i();
            o decoded = null;
            try {
                reader.d(hints);
                decoded = c.d.a.a.a_2.h(reader, source);
                if (decoded == null) {
                    decoded = c.d.a.a.a_2.h(reader, source.c());
                }
            } catch (Exception e) {
                Log.w(c.g.a.q.a_2.c(), String.valueOf(e.getMessage()));
            } finally {
                reader.a();
            }
            String result = decoded != null ? decoded.a : null;
            activity.setResult(-1, new Intent().putExtra("SCAN_RESULT", result));
            activity.finish();
        }
    }
}
