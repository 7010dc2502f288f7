/*
 * Empties the calculator's result display; it is a callable object, invoked as
 * ClearResultDisplay(activity)().
 */
package com.calculator.app.hider.space.calc

class ClearResultDisplay(private val activity: CalActivity) {

    operator fun invoke() {
        activity.binding.resultDisplay.text = ""
    }
}
