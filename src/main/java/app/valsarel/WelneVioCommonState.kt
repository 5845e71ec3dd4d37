package app.valsarel

/**
 * Every field defaults to null or false, so WelneVioCommonState() is an empty state.
 */
data class WelneVioCommonState(
    val menuCoverUrl: MenuCoverUrl? = null,
    val menuTitle: MenuTitle? = null,
    val menuDate: MenuDate? = null,
    val menuDescription: MenuDescription? = null,
    val weekDays: WeekDays? = null,
    val selectedDayName: SelectedDayName? = null,
    val isNotReady: Boolean = false,
    val showAddWidgetCard: Boolean = false,
    val currentUserId: Int? = null,
)
