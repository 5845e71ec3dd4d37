package devtools2

import app.devmenu.DevMenuEntity

/** What the dev tools screen sends: Init when it opens, DevMenuChanged with the edited entity. */
sealed interface DevToolsViewEvent {
    data object Init : DevToolsViewEvent

    data class DevMenuChanged(val devMenuEntity: DevMenuEntity) : DevToolsViewEvent
}
