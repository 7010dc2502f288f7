/*
 * Keeps app settings and a saved history list in the app's default SharedPreferences. Each getter
 * returns the value read when the object was built, and each setter writes straight to
 * preferences, so a new value shows up only in settings objects created afterwards. History
 * entries are stored as one JSON array through Gson: saveItems trims the list to the max-items
 * limit before writing it, and loadItems parses whatever array is stored. Setters and loadItems
 * use the companion-object keys, while the cached fields use keys decoded separately in their own
 * initializers.
 */
package com.calculator.app.hider.space.calc

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import app.codec.StringDecoder

// Values are read from the preferences once, when the settings object is created.
class HiderSettings(context: Context) {

    /**
     * The default preferences file is shared by every instance in the process, so what one
     * instance writes can be read by any instance created later.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * -1 is returned when no theme type has been stored yet, so callers can tell an unset theme
     * apart from a chosen one.
     */
    private val themeType = prefs.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
    private val nightMode = prefs.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    private val pinEnabled = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
    private val appearance = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    private val locked = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    /**
     * This is a raw JSON snapshot and is null when nothing has been saved; loadItems reads
     * preferences again instead of using this field.
     */
    val itemsJson: String? = prefs.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
    private val notify = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    /**
     * The limit is kept as text and only parsed to an integer inside saveItems.
     */
    private val maxItems: String? = prefs.getString(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
    private val tag: String? = prefs.getString(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    )
    private val debug = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
    private val sound = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
    private val autoLock = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
    private val hiddenByDefault = prefs.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)

    /**
     * These keys are decoded once, when the class is first used, and all instances share them.
     */
    companion object {
        val themeTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val nightModeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val pinEnabledKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val itemsKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val vibrateKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tagKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val soundKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val notifyKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val passwordKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val hiddenKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val debugKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val lockedKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val autoLockKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * These getters return the values captured at construction, not the values currently in
     * preferences.
     */
    fun getThemeType() = themeType
    fun getNightMode() = nightMode
    fun isPinEnabled() = pinEnabled
    fun getAppearance() = appearance
    fun isLocked() = locked
    fun isNotify() = notify
    fun getMaxItems() = maxItems
    fun getTag() = tag
    fun isDebug() = debug
    fun isSound() = sound
    fun isAutoLock() = autoLock

    fun isHiddenByDefault() = hiddenByDefault

    /**
     * apply() commits to memory at once and writes to disk in the background, and the cached field
     * on this object is not updated.
     */
    fun setThemeType(v: Int) {
        prefs.edit().putInt(themeTypeKey, v).apply()
    }

    fun setNightMode(v: Int) {
        prefs.edit().putInt(nightModeKey, v).apply()
    }

    fun setPinEnabled(v: Boolean) {
        prefs.edit().putBoolean(pinEnabledKey, v).apply()
    }

    fun setLocked(v: Boolean) {
        prefs.edit().putBoolean(lockedKey, v).apply()
    }

    /**
     * Passing null to putString removes the key, so loadItems will then return an empty list.
     */
    fun setItemsJson(json: String?) {
        prefs.edit().putString(itemsKey, json).apply()
    }

    fun setNotify(v: Boolean) {
        prefs.edit().putBoolean(notifyKey, v).apply()
    }

    fun setVibrate(v: Boolean) {
        prefs.edit().putBoolean(vibrateKey, v).apply()
    }

    fun setPassword(v: String?) {
        prefs.edit().putString(passwordKey, v).apply()
    }

    fun setTag(v: String?) {
        prefs.edit().putString(tagKey, v).apply()
    }

    fun setDebug(v: Boolean) {
        prefs.edit().putBoolean(debugKey, v).apply()
    }

    fun setSound(v: Boolean) {
        prefs.edit().putBoolean(soundKey, v).apply()
    }

    fun setAutoLock(v: Boolean) {
        prefs.edit().putBoolean(autoLockKey, v).apply()
    }

    fun setAppearance(v: Boolean) {
        prefs.edit().putBoolean(hiddenKey, v).apply()
    }

    fun saveItems(context: Context, items: List<HistoryEntry>) {
        val gson = Gson()

        // Trimming works on this copy, so the caller's list is left unchanged.
        val copyItems = items.toMutableList()

        // The stored limit must be non-null integer text, and a limit of zero or less turns
        // trimming off.
        val maxLimit = getMaxItems()!!.toInt()

        // Drop the oldest entries until the list fits the configured limit
        if (maxLimit > 0 && copyItems.size > maxLimit) {
            // Entries are removed from the front; for example, five entries a to e with a limit of
            // 3 end up as c, d and e.
            while (copyItems.size > maxLimit) {
                copyItems.removeAt(0)
            }
        }

        // The JSON is written through a new settings object for context, so this object's
        // itemsJson keeps its old value.
        val settings = HiderSettings(context)
        settings.setItemsJson(gson.toJson(copyItems))
    }

    fun loadItems(): MutableList<HistoryEntry> {
        val gson = Gson()

        // A missing key gives a new empty list rather than null.
        return if (prefs.getString(itemsKey, null) != null) {
            val array: Array<HistoryEntry> = gson.fromJson(prefs.getString(itemsKey, null), Array<HistoryEntry>::class.java)
            array.toMutableList()
        } else {
            mutableListOf()
        }
    }
}
