/*
 * Stores and reads back single string values in two places: SharedPreferences fields, and a JSON
 * object kept under a file name. Values pass through b_2.b with b_2.a() on the way in and through
 * b_2.d on the way out, so each reader expects what the matching writer stored. The two file-name
 * methods lock on a_2.class, so a read never interleaves with another call's read-merge-write
 * here. Every method answers bad input or any failure with null or a silent return.
 */
package com.alipay.apmobilesecuritysdk.f;

import a.i.b.f_2;

import android.content.Context;
import android.os.Environment;

import c.a.c.a.a.a.a.b_2;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

public class a_2 {
    public a_2() {
        super();
    }

    /**
     * Returns null for a null context, for names f_2.o flags, for a stored value f_2.o flags (an
     * absent field comes back as the "" default), or on any throw.
     */
    public static String a(Context context, String key, String key1) {
        if(context == null || f_2.o(key) || f_2.o(key1)) {
            return null;
        }

        try {
            String value = context.getSharedPreferences(key, 0).getString(key1, "");
            return f_2.o(value) ? null : b_2.d(b_2.a(), value);
        }
        catch(Throwable unused) {
            return null;
        }
    }

    public static String a(String filename, String key) {
        synchronized(a_2.class) {
            if(f_2.o(filename) || f_2.o(key)) {
                return null;
            }

            try {
                String content = f_2.t(filename);
                if(f_2.o(content)) {
                    return null;
                }

                JSONObject config = new JSONObject(content);
                // getString throws when the key is absent, and the catch below turns that, like
                // unparsable content, into null.
                String value = config.getString(key);
                if(f_2.o(value)) {
                    return null;
                }
                return b_2.d(b_2.a(), value);
            }
            catch(Throwable e) {
                return null;
            }
        }
    }

    public static void a(Context context, String prefName, String fieldName, String value) {
        if(f_2.o(prefName) || f_2.o(fieldName) || context == null) {
            return;
        }

        try {
            // Only the value goes through b_2.b; the field name is stored as given, in a one-entry
            // map handed to f_2.j.
            value = b_2.b(b_2.a(), value);
            HashMap<String, String> params = new HashMap<>();
            params.put(fieldName, value);
            f_2.j(context, prefName, params);
        }
        catch(Throwable unused) {
        }
    }

    // Builds the updated JSON, then stores it in the system property and the stored file
    public static void a(String filename, String key, String value) {
        JSONObject jValue;
        synchronized(a_2.class) {
            if(f_2.o(filename) || f_2.o(key)) {
                return;
            }

            try {
                String content = f_2.t(filename);
                jValue = new JSONObject();
                // Existing content is merged only if f_2.y accepts it and it parses; otherwise the
                // object starts empty and every other key in the old content is dropped.
                if(f_2.y(content)) {
                    try {
                        jValue = new JSONObject(content);
                    }
                    catch(Exception unused) {
                        jValue = new JSONObject();
                    }
                }

                jValue.put(key, b_2.b(b_2.a(), value));
                String json = jValue.toString();
                try {
                    System.setProperty(filename, json);
                }
                catch(Throwable unused_2) {
                }

                if(f_2.m()) {
                    // key is reused for the relative path because its own value is already stored;
                    // filename "cfg" gives ".SystemConfig/cfg" under external storage.
                    key = ".SystemConfig" + File.separator + filename;
                    try {
                        if(f_2.m()) {
                            File file = new File(Environment.getExternalStorageDirectory(), key);
                            // mkdirs creates the .SystemConfig folder first; FileWriter then
                            // overwrites the whole file with the full JSON, not just the new key.
                            file.getParentFile().mkdirs();
                            FileWriter writer = new FileWriter(file);
                            writer.write(json);
                            writer.close();
                        }
                    }
                    catch(Exception ignored) {
                    }
                }
            }
            catch(Throwable unused_1) {
            }
        }
    }
}
