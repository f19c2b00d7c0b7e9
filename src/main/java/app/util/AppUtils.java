/*
 * Static helpers: a short toast, a WeChat install check that tells the user when it fails, and one
 * ZXing decode attempt that turns "no code found" into null.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.seldalia.hubaiying.app.App;

public class AppUtils {

    // Shows a short message to the user
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Whether WeChat can take a request; tells the user when it is not installed
    public static boolean isWxAvailable() {
        // App.instance is set in App.onCreate, so this must not run before the application has
        // been created.
        if (App.instance.wxApi.isWXAppInstalled()) {
            return true;
        }
        showToast(App.getContext(), "您还未安装微信客户端");
        return false;
    }

    // Decodes one luminance source, null when it holds no code
    public static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // decodeWithState keeps the hints already set on the reader, so a caller can configure
            // one reader and reuse it across images; NotFoundException is the only checked
            // failure, so null always means no code.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        }
    }
}
