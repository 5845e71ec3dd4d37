/*
 * Turns each CoverAction from the cover screen into a single call: four cases go to CoverEditStore
 * methods, and OnRetryClick navigates back through NavDispatcher.
 */
package app.changecover

import app.navigation2.NavDispatcher

class CoverEditEventHandler : ActionHandler {
    override fun handle(store: CoverEditStore, event: CoverAction) {
        // Clicks that carry data are matched by type, and object clicks are matched by equality
        // with their INSTANCE.
        when (event) {
            is CoverAction.OnBackClick -> {
                store.loadCovers()
            }

            is CoverAction.OnCoverClick -> {
                store.selectCover(event.coverId)
            }

            CoverAction.OnCloseClick.INSTANCE -> {
                store.setNewCover()
            }

            CoverAction.OnRetryClick.INSTANCE -> {
                NavDispatcher.navigateBack()
            }

            CoverAction.OnShareClick.INSTANCE -> {
                store.resetState()
            }
        }
    }
}
