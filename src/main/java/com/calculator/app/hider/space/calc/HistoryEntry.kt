package com.calculator.app.hider.space.calc

// One calculator history entry, as a history_item row shows it; stored as JSON by HiderSettings.
data class HistoryEntry(
    var calculation: String = "",
    var result: String = "",
    var time: String = ""
)
