/*
 * Gives static access to one named private SharedPreferences file, reached through
 * PrivacyApplication.getInstance(). putValue and the typed getters open the file lazily and cache
 * it in the static prefs field. remove, contains, getAll and clear open it again on every call.
 * All writers use commit(), so each blocks until the write finishes and returns whether it
 * succeeded.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.calculator.app.hider.space.PrivacyApplication;

import java.util.Map;
import java.util.Set;

import app.codec.StringDecoder;

public class PrefsHelper {

    /**
     * Null until the first call to putValue or a typed getter opens the file.
     */
    public static SharedPreferences prefs = null;
    /**
     * Every method passes this same name, so cached and freshly opened handles see the same data.
     */
    public static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stores {@code value} under {@code key}. Generic over the value type
     * via runtime {@code instanceof} dispatch — pass {@code String},
     * {@code Boolean}, {@code Float}, {@code Integer}, {@code Long}, or
     * {@code Set<String>}. Other types are silently ignored and the
     * method returns {@code false}.
     *
     * @param key   the preference key
     * @param value the value to write — must be one of the supported types
     * @return {@code true} on success, {@code false} when the value type
     *         is unsupported or the underlying {@code commit()} failed
     */
    public static boolean putValue(String key, Object value) {
        if (prefs == null) {
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences.Editor put;
        // A null value removes the key instead of storing anything, and the commit result is
        // returned.
        if (value == null) return editor.remove(key).commit();
        if (value instanceof String) {
            put = editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            put = editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            put = editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            // Boxing decides the stored type: 5 is stored as an int and 5L as a long, so later
            // reads must use the matching getter.
            put = editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            put = editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            // The cast checks only that value is a Set, not the type of its elements, so callers
            // must pass a Set of Strings.
            @SuppressWarnings("unchecked") final Set<String> set = (Set<String>) value;
            put = editor.putStringSet(key, set);
        } else {
            return false;
        }
        // commit() is synchronous and returns true only once the write has been persisted.
        return put.commit();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent.
        return prefs.getStringSet(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }

    /**
     * The primitive float read is autoboxed, so this never returns null.
     */
    public static Float getFloat(String key, float defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getFloat(key, defValue);
    }

    /**
     * Opens the file by name rather than through the cached prefs field; the effect on stored data
     * is the same.
     */
    public static boolean remove(String key) {
        SharedPreferences.Editor editor =
                PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static boolean contains(String key) {
        return PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Returns every entry currently in the file, mapped by key.
     */
    public static Map<String, ?> getAll() {
        return PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
    }

    public static int getInt(String key, int defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (prefs == null)
            prefs = PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Deletes every key in the file and returns the commit result.
     */
    public static boolean clear() {
        SharedPreferences.Editor editor =
                PrivacyApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        return editor.commit();
    }

}
