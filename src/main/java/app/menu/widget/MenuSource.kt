package app.menu.widget

import app.widget3.WelneVioWidgetModel

/** Data of the weekly menu widget. */
interface MenuSource {
    /** The recipes of today's menu, with their pictures. */
    suspend fun loadData(): Result<WelneVioWidgetModel>

    /** Whether the widget is turned on in the remote config. */
    suspend fun isAvailable(): Boolean
}
