/*
 * Holds process-wide mutable locale and theme mode, defaulting to the device locale and mode zero.
 */
package com.calculator.app.hider.space.calc

import java.util.Locale

object AppSettingsState {
    var locale: Locale = Locale.getDefault()
    var themeMode: Int = 0
}
