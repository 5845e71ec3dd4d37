package app.valsarel

import state.MenuCoverUrl
import state.MenuDate
import state.MenuDescription
import state.MenuFullDescription
import state.MenuTitle
import state.SelectedDayName
import state.WeekDays

/**
 * Every field defaults to null or false, so WelneVioCommonState() is an empty state.
 */
data class WelneVioCommonState(
    val menuCoverUrl: MenuCoverUrl? = null,
    val menuTitle: MenuTitle? = null,
    val menuDate: MenuDate? = null,
    val menuDescription: MenuDescription? = null,
    val menuFullDescription: MenuFullDescription? = null,
    val weekDays: WeekDays? = null,
    val selectedDayName: SelectedDayName? = null,
    val isNotReady: Boolean = false,
    val showAddWidgetCard: Boolean = false,
    val currentUserId: Int? = null,
)
