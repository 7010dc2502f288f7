/*
 * Shows a computed result in the display, but leaves the display blank when the result equals the
 * typed text, as with a bare 42.
 */
package com.calculator.app.hider.space.calc

import kotlin.jvm.internal.Ref

class ShowFormattedResult(private val formattedResult: Ref.ObjectRef<String>, private val calculation: String, private val activity: CalActivity) {

    operator fun invoke() {
        if (formattedResult.element == calculation)
            activity.binding.resultDisplay.text = ""
        else
            activity.binding.resultDisplay.text = formattedResult.element
    }
}
