/*
 * Maps stored appearance settings to a theme style and a display name, and lets the user change
 * them through a single-choice dialog. Each setting has two parts kept in HiderSettings: a theme
 * type, which picks a style from themeStyles, and a night mode, which AppCompat applies. Light and
 * Dark share one theme type and differ only in night mode. After a choice in the dialog, both
 * values are written and the hosting activity is finished and started again with the same intent.
 */
package com.calculator.app.hider.space.calc

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.calculator.app.hider.space.R
import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import app.codec.StringDecoder

class ThemeManager(private val context: Context) {

    /**
     * Returns the style for the stored theme type, or 0 when that type has no entry in
     * themeStyles.
     */
    fun getThemeStyleResId(): Int {
        val settings = HiderSettings(context)
        val storedThemeType = settings.getThemeType()
        // A stored -1 means no choice yet: Material You is picked when dynamic colors are
        // available, otherwise Light, and it is saved so later calls read the stored value.
        val themeType = if (storedThemeType == -1) {
            (if (DynamicColors.isDynamicColorAvailable()) THEME_MATERIAL_YOU else THEME_LIGHT)
                .also { HiderSettings(context).setThemeType(it) }
        } else {
            storedThemeType
        }

        return themeStyles[themeType] ?: 0
    }

    fun getThemeName(mode: Int): String = when (mode) {
        // THEME_LIGHT backs both the Light and Dark choices, so the stored night mode decides
        // which name is shown.
        THEME_LIGHT -> {
            val currentMode = HiderSettings(context).getNightMode()
            if (currentMode == AppCompatDelegate.MODE_NIGHT_YES) {
                context.getString(R.string.theme_dark)
            } else {
                context.getString(R.string.theme_light)
            }
        }
        THEME_AMOLED -> context.getString(R.string.theme_amoled)
        THEME_MATERIAL_YOU -> {
            val systemTheme = context.getString(R.string.theme_system)
            val themeNameSeparator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val materialYouTheme = context.getString(R.string.theme_material_you)

            "$systemTheme$themeNameSeparator$materialYouTheme)"
        }
        else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun applyNightMode() {
        val nightMode = HiderSettings(context).getNightMode()
        // With MODE_NIGHT_UNSPECIFIED nothing is set, so AppCompat's current default stays in
        // force.
        if (nightMode != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    companion object {
        // Positions of the choices in the theme dialog
        const val MODE_SYSTEM = 0
        const val MODE_LIGHT = 1
        const val MODE_DARK = 2
        const val MODE_AMOLED = 3

        // Stored theme types, keys of themeStyles
        const val THEME_LIGHT = 0
        const val THEME_AMOLED = 1
        const val THEME_MATERIAL_YOU = 2

        /**
         * Theme types with no entry here make getThemeStyleResId return 0.
         */
        val themeStyles = mapOf(
            THEME_LIGHT to R.style.AppTheme,
            THEME_AMOLED to R.style.AmoledTheme,
            THEME_MATERIAL_YOU to R.style.MaterialYouTheme
        )

        fun showThemeDialog(context: Context) {
            val settings = HiderSettings(context)

            val builder = MaterialAlertDialogBuilder(context)
            builder.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded))

            val materialYouEnabled = DynamicColors.isDynamicColorAvailable()

            // The text for MODE_SYSTEM names Material You as well only when dynamic colors are
            // available.
            val themes = hashMapOf(
                MODE_SYSTEM to if (materialYouEnabled)
                    "${context.getString(R.string.theme_system)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${context.getString(R.string.theme_material_you)})"
                else context.getString(R.string.theme_system),

                MODE_LIGHT to context.getString(R.string.theme_light),
                MODE_DARK to context.getString(R.string.theme_dark),
                MODE_AMOLED to context.getString(R.string.theme_amoled)
            )

            // Theme type is checked before night mode because AMOLED also stores MODE_NIGHT_YES
            // and would otherwise select Dark. For example, THEME_LIGHT with
            // MODE_NIGHT_FOLLOW_SYSTEM matches no branch and selects MODE_SYSTEM.
            val checkedItem = when {
                settings.getThemeType() == THEME_AMOLED -> MODE_AMOLED
                settings.getThemeType() == THEME_MATERIAL_YOU -> MODE_SYSTEM
                settings.getNightMode() == AppCompatDelegate.MODE_NIGHT_NO -> MODE_LIGHT
                settings.getNightMode() == AppCompatDelegate.MODE_NIGHT_YES -> MODE_DARK
                else -> MODE_SYSTEM
            }

            // The handler compares the clicked position with the MODE_* constants, so this array
            // must list the labels in MODE_* order.
            val themeArray = themes.values.toTypedArray()

            builder.setSingleChoiceItems(themeArray, checkedItem) { dialog, which ->
                when (which) {
                    MODE_SYSTEM -> {
                        // System follows the device's night mode and uses Material You when
                        // dynamic colors are available, the same default that getThemeStyleResId
                        // uses.
                        settings.setThemeType(if (DynamicColors.isDynamicColorAvailable()) THEME_MATERIAL_YOU else THEME_LIGHT)
                        settings.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }
                    MODE_LIGHT -> {
                        settings.setThemeType(THEME_LIGHT)
                        settings.setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    MODE_DARK -> {
                        settings.setThemeType(THEME_LIGHT)
                        settings.setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    MODE_AMOLED -> {
                        settings.setThemeType(THEME_AMOLED)
                        settings.setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }
                dialog.dismiss()
                // Restarting lets the activity start again under the newly stored theme and night
                // mode.
                restartActivity(context)
            }

            val dialog = builder.create()
            dialog.show()
        }

        fun restartActivity(context: Context?) {
            // The context must be an Activity. It is finished and then started again with its own
            // intent.
            val activity = context as Activity
            activity.finish()
            ContextCompat.startActivity(context, activity.intent, null)
        }
    }
}
