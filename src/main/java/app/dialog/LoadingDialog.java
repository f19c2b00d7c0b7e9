/*
 * Builds a progress dialog for an activity: it inflates the progress layout, clears the window
 * background, starts an auto-playing Fresco animation and exposes the message TextView so callers
 * set the text before showing. The owner is kept public so callers can check it is alive first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seldalia.hubaiying.R;

public class LoadingDialog extends Dialog {

    public Activity activity;
    public TextView messageView;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_dialog_progress);

        if (getWindow() != null) {
            // Colour 0 is fully transparent, so only the layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        SimpleDraweeView loadingView = (SimpleDraweeView) findViewById(R.id.loading);
        Uri loadingUri = Uri.parse("res:///2131165333");
        // Animated loading image with auto-play enabled
        loadingView.setController(Fresco.newDraweeControllerBuilder().setUri(loadingUri).setAutoPlayAnimations(true).build());

        messageView = (TextView) findViewById(R.id.message);
    }
}
