package com.calculator.app.hider.space.calc

class ClearResultDisplayCoroutine(private val activity: CalActivity) {

    operator fun invoke() {
        val formattedResult = ""
        activity.binding.resultDisplay.text = formattedResult
    }
}
