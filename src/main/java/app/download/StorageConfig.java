package app.download;

import android.os.Environment;

public class StorageConfig {
    /**
     * Resolved once at class load: an ExampleApp folder inside the shared public DCIM directory.
     */
    public static String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/ExampleApp";
}
