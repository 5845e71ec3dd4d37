/*
 * Holds the item and section indexes, material type, screen and event location for analytics
 * events from markup content.
 */
package app.markup.config

import app.screens.Screen

class AnalyticsConfig(
    val itemIndex: Int,
    val sectionIndex: Int,
    val materialType: String,
    val analyticsScreen: Screen,
    val eventLocation: String,
) {
    companion object {
        /**
         * Defaults use zero indexes, empty strings and the article screen.
         */
        fun createDefault() = AnalyticsConfig(
            itemIndex = 0,
            sectionIndex = 0,
            materialType = "",
            analyticsScreen = Screen.ARTICLE,
            eventLocation = "",
        )
    }
}
