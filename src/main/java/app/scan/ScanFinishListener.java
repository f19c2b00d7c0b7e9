/*
 * Click handler that just finishes the ScanActivity; it sets no result of its own before closing.
 */
package app.scan;

import android.view.View;

import com.seldalia.hubaiying.scan.ScanActivity;

public final class ScanFinishListener implements View.OnClickListener {

    public final ScanActivity activity;

    public ScanFinishListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
