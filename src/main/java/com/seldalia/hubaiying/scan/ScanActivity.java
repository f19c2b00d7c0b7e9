/*
 * Capture screen with its own layout, a back button and an album button; an image picked from the
 * album is decoded off the main thread.
 */
package com.seldalia.hubaiying.scan;

import android.content.Intent;

import app.scan.PickImageClickListener;
import app.scan.QrDecodeTask;
import app.scan.ScanFinishListener;

import com.king.zxing.CaptureActivity;
import com.seldalia.hubaiying.R;

/**
 * Scans a code with the camera, or decodes one from an image picked in the album. Either way the
 * text comes back as SCAN_RESULT.
 */
public class ScanActivity extends CaptureActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initUI() {
        super.initUI();
        findViewById(R.id.back).setOnClickListener(new ScanFinishListener(this));
        findViewById(R.id.album).setOnClickListener(new PickImageClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 answered with RESULT_OK and data goes on to decoding; a cancelled pick
        // leaves the scanner running.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Decoding runs on a new thread so the main thread is not held while the image is
            // read; QrDecodeTask gets the activity so it can report back.
            new Thread(new QrDecodeTask(this, data)).start();
        }
    }
}
