/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus a list encoding
 * that stores a String array as a single joined string. init creates the static instance and
 * getInstance hands it out, throwing IllegalStateException if init has not run yet. Every writer
 * calls apply(). The list helpers share listSeparator: addToList appends by concatenation, getList
 * splits, and removeFromList rebuilds through putList's join.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import app.codec.StringDecoder;

public class AppPreferences {

    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Delimiter used by {@link #putList} / {@link #getList} to
     *  flatten a {@code String[]} into one SharedPreferences {@code String}
     *  value and back. */
    public static final String listSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Replaced each time init runs, so earlier holders of the old object keep a separate handle.
     */
    public static AppPreferences instance = null;
    public SharedPreferences prefs = null;

    /**
     * Opens the app's preferences file.
     *
     * @param context context used to open the preferences
     */
    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Creates the shared instance returned by {@link #getInstance()}.
     *
     * @param context context used to open the preferences
     */
    public static void init(Context context) {
        instance = new AppPreferences(context);
    }

    public static AppPreferences getInstance() {
        if (instance == null)
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    public void putBoolean(String key, boolean val) {
        prefs.edit().putBoolean(key, val).apply();
    }

    public void putInt(String key, int val) {
        prefs.edit().putInt(key, val).apply();
    }

    public int getInt(String key) {
        // Integer.MIN_VALUE signals an absent key, so a stored MIN_VALUE reads the same as no
        // entry.
        return prefs.getInt(key, Integer.MIN_VALUE);
    }

    public void putString(String key, String val) {
        prefs.edit().putString(key, val).apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key) {
        // Returns false when the key is absent.
        return prefs.getBoolean(key, false);
    }

    public boolean listContains(String key, String val) {
        // Membership uses equals over getList's split result, so it matches whole elements only.
        return Arrays.asList(getList(key)).indexOf(val) >= 0;
    }

    public void addToList(String key, String val) {
        String s = prefs.getString(key, null);
        // A null or empty stored value makes val the entire string, so no leading separator is
        // written; with "a" stored and val "b" the result is "a", separator, "b".
        s = (s != null && !s.isEmpty()) ? s + listSeparator + val : val;
        prefs.edit().putString(key, s).apply();
    }

    public void removeFromList(String key, String val) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and removeIf
        // would throw on it.
        ArrayList<String> l = new ArrayList<>(Arrays.asList(getList(key)));
        // Removes every equal element, not just the first; val must be non-null because the method
        // reference val::equals is built from it.
        l.removeIf(val::equals);
        putList(key, l.toArray(new String[0]));
    }

    public String[] getList(String key) {
        // An absent key is read as "" before splitting. split treats listSeparator as a regular
        // expression, while putList joins it literally, so round-tripping needs a separator
        // without regex metacharacters. split also drops trailing empty elements.
        return prefs.getString(key, "").split(listSeparator);
    }

    public void putList(String key, String[] list) {
        String v = TextUtils.join(
                listSeparator, list);
        prefs.edit().putString(key, v).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

}
