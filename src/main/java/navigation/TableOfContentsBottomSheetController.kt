package navigation

import app.navigation2.NavDispatcher
import app.navigation2.NavGraph

/**
 * The table of contents sheet's link to navigation: onTab hands the tab graph the sheet was opened
 * in (NavDispatcher.selectStartGraph resolves it, as the article's intent handler stores the
 * contents under it), hide closes the sheet.
 */
object TableOfContentsBottomSheetController {
    fun onTab(callback: (NavGraph) -> Unit) {
        NavDispatcher.selectStartGraph { tab -> callback(tab as NavGraph) }
    }

    fun hide() {
        NavDispatcher.popBackStack()
    }
}
