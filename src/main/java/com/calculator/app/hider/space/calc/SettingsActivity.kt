/*
 * Shows the settings screen. The activity applies night mode and the theme style before inflating
 * its layout, hosts a preference fragment, and colors the status bar by whether the stored theme
 * is AMOLED. The fragment sets up a locale entry and a theme entry: the locale entry works only on
 * Android 13 and later, and the theme entry opens the theme dialog.
 */
package com.calculator.app.hider.space.calc

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.calculator.app.hider.space.R
import app.codec.StringDecoder
import java.util.Locale

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the inflated views pick up its attributes.
        val themeManager = ThemeManager(this)
        themeManager.applyNightMode()
        setTheme(themeManager.getThemeStyleResId())

        setContentView(R.layout.activity_calc_settings)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would replace it.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val hiderSettings = HiderSettings(this)
        // The AMOLED theme type gets its own status bar color; every other theme type uses the
        // regular background color.
        window.statusBarColor = ContextCompat.getColor(
            this,
            if (hiderSettings.getThemeType() == ThemeManager.THEME_AMOLED) R.color.amoled_background_color else R.color.background_color
        )

        // The icon and its separate hitbox view both close the screen, so taps on the surrounding
        // area also work.
        findViewById<ImageView>(R.id.settings_back_button)!!.setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.settings_back_button_hitbox)!!.setOnClickListener {
            finish()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            val localePreference = findPreference<Preference>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // Per-app language settings need API 33, so on older versions the entry is hidden;
            // otherwise its summary shows the current default locale's language name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                localePreference?.isVisible = false
            } else {
                localePreference?.summary = Locale.getDefault().displayLanguage
            }
            localePreference?.setOnPreferenceClickListener {
                // The version is checked again because openAppLocaleSettings requires API 33;
                // returning true marks the click as handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    openAppLocaleSettings()
                }
                true
            }

            val themePreference = findPreference<Preference>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The summary is the name ThemeManager gives for the stored theme type, set once when
            // the preferences are created.
            themePreference?.summary = ThemeManager(requireContext()).getThemeName(HiderSettings(requireContext()).getThemeType())
            themePreference?.setOnPreferenceClickListener {
                ThemeManager.showThemeDialog(requireContext())
                true
            }
        }

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun openAppLocaleSettings() {
            // If the first intent cannot be started, a second intent with a package URI is tried;
            // if that also fails, the exception is only printed.
            try {
                val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.data = Uri.fromParts(StringDecoder.decode(byteArrayOf(), byteArrayOf()), requireContext().packageName, null)
                startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    intent.data = Uri.fromParts(StringDecoder.decode(byteArrayOf(), byteArrayOf()), requireContext().packageName, null)
                    startActivity(intent)
                } catch (e: Exception) {
                    println(e)
                }
            }
        }
    }

}
