/*
 * Small working replacement for an outside helper that com.alipay.apmobilesecuritysdk.f.a_2 calls
 * (the original is not to be had): text tests, stored configs and shared preferences.
 */
package a.i.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class f_2 {

    // Whether the text is null or only white space
    public static boolean o(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean y(String text) {
        return !o(text);
    }

    // A stored config's text: the system property of that name, else the file under external
    // storage's .SystemConfig/ folder; null when neither holds it
    public static String t(String name) {
        String text = System.getProperty(name);
        if (y(text) || !m()) {
            return text;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    // Writes every entry of the map into the named preferences
    public static void j(Context context, String prefName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    // Whether external storage is mounted and writable
    public static boolean m() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
