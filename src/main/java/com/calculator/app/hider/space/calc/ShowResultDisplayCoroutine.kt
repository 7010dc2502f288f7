/*
 * Sets the result display text: with the fake-icon flag on and the other three flags off, it
 * writes a sign-based message directly; otherwise it formats the result on a background
 * dispatcher.
 */
package com.calculator.app.hider.space.calc

import com.calculator.app.hider.space.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowResultDisplayCoroutine(private val activity: CalActivity) {

    suspend operator fun invoke() {
        // Any other combination of these four flags falls through to formatting.
        if (FeatureFlags.fakeIconEnabled && !FeatureFlags.autoHideEnabled && !FeatureFlags.pinLockEnabled && !FeatureFlags.stealthModeEnabled) {
            // Negative values show minus infinity, others a value-too-large message
            if (activity.currentValue().compareTo(BigDecimal.ZERO) < 0) {
                activity.binding.resultDisplay.text = "-"+activity.getString(R.string.infinity)
            } else {
                activity.binding.resultDisplay.text = activity.getString(R.string.value_too_large)
            }
        }
        else withContext(Dispatchers.Default) {

            // This runs on Dispatchers.Default rather than the caller's dispatcher.
            activity.formatResult(activity)
        }
    }
}
