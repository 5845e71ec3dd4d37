/*
 * Handles navigation for the comment and rating screen through the global NavDispatcher. Rating
 * starts the auth flow from the given activity, and a deep link opens a material's comments.
 */
package comment.rating

import android.app.Activity
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

class CommentRatingNavigator(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity
) : CommentRatingRouter {

    override fun openRateModal(rating: Int?) {
        // Closes the current screen first, then starts auth; a non-null rating becomes an IdAction
        // to run after auth, and a null rating gives no action.
        NavDispatcher.popBackStack()
        authStartingManager.launch(
            activity,
            rating?.let { PostAuthAction.IdAction(it) },
            AnalyticsLocation.RATE_MODAL,
            Screen.COMMENT_RATING_BOTTOM_SHEET
        )
    }

    override fun openDeepLink(materialId: Int, materialType: String) {
        // Opens the material's comments without the add-comment flag.
        NavDispatcher.navigateTo(
            Route.Comments.buildPath(
                materialId = materialId,
                materialType = materialType,
                false
            )
        )
    }
}
