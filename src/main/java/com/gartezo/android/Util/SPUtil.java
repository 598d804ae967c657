/*
 * Stores strings and Java-serialized objects in the private "config" preferences file. Objects are
 * written as Base64 strings, so both kinds share one key space, and readObject reverses
 * saveObject.
 */
package com.gartezo.android.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // commit writes before returning; its success flag is ignored.
        sp(context).edit().putString(key, value).commit();
    }

    //没有时返回""
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object and everything it holds must be Serializable; otherwise the exception is
            // logged and nothing is saved.
            oos.writeObject(object);
            // Closing flushes the stream, so the byte array is complete before it is encoded.
            oos.close();
            saveString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //没有时返回null
    public static Object readObject(Context context, String key) {
        String str = getString(context, key);
        // A stored empty string is treated as absent too.
        if (str.equals("")) {
            return null;
        }
        try {
            // Decodes with the same NO_WRAP flag used for saving; a class that no longer matches
            // the saved bytes makes this fail and return null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearData(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
