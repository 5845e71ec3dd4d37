package ru.x5.media.analytics.model

/**
 * Impression kinds reported to impression listeners: SHOW_0 on the first show,
 * SHOW_1 once the view counts as viewable.
 */
enum class ImpressionType {
    SHOW_0,
    SHOW_1,
}
