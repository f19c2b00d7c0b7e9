package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import c.c.g.b.a.b_2;
import c.c.g.b.a.d_2;
import c.c.g.b.a.e_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldalia.hubaiying.R;

import java.util.Objects;

/**
 * Dialog with an animated image and a message line. It keeps the owning activity so callers can
 * check whether that activity is finishing before show().
 */
public class LoadingDialog extends Dialog {

    public Activity activity;
    public TextView messageView;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        // Taps outside do not close it; only back or dismiss() in code does.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_dialog_progress);

        if (getWindow() != null) {
            // A transparent window background, so only the layout itself is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        SimpleDraweeView loadingView = (SimpleDraweeView) findViewById(R.id.loading);
        Uri loadingUri = Uri.parse("res:///2131165333");
        // Animated loading image with auto-play enabled
        e_2 supplier = b_2.a;
        Objects.requireNonNull(supplier);
        d_2 controllerBuilder = new d_2(supplier.a_4, supplier.c_4, supplier.b, null);
        controllerBuilder.m = null;
        c.c.g.d.b_2 builder = controllerBuilder.e(loadingUri);
        builder.f = true;
        loadingView.setController(builder.a());

        messageView = (TextView) findViewById(R.id.message);
    }
}
