/*
 * Models an event priority as either None or a numbered Level; two Levels with the same value are
 * equal.
 */
package ru.x5.media.analytics.model

sealed class AnalyticsEventPriority {
    object None : AnalyticsEventPriority() {
        override fun toString(): String = "None"
    }

    class Level(val value: Int) : AnalyticsEventPriority() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || Level::class.java != other.javaClass) return false
            other as Level

            return value == other.value
        }

        /**
         * The hash is the number itself, so Level(3) hashes to 3.
         */
        override fun hashCode(): Int = value

        override fun toString(): String = "PriorityLevel(level=$value)"
    }
}
