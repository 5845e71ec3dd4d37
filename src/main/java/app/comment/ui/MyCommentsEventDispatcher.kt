/*
 * Maps each screen event to a single action: a MyCommentsStore call, a NavDispatcher navigation,
 * an authorization start or deep-link processing. Only the auth starter and the analytics listener
 * are held as fields. The store, the activity and the link processor arrive with each call, so the
 * same dispatcher works with whatever instances the caller passes.
 */
package app.comment.ui

import android.app.Activity
import android.net.Uri

import app.analytics2.SizeListener
import auth.ui.AuthStartingManager
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.AnalyticsLocation
import app.screens.Screen
import mycomments.mvi.MyCommentsStore

/**
 * Обработчик событий экрана «Мои комментарии».
 *
 * @param authStartingManager запуск авторизации.
 * @param myCommentsAnalytics аналитика.
 */
internal class MyCommentsEventDispatcher(
    private val authStartingManager: AuthStartingManager,
    private val myCommentsAnalytics: SizeListener,
) : MyCommentsEventHandler {

    /**
     * Returns nothing and keeps no state of its own, so every effect goes through the arguments or
     * the two fields. In the OpenLink branch, Uri.parse does not validate the link, so a malformed
     * string reaches the link processor as it is.
     */
    override fun handleEvent(
        event: MyCommentsEvent,
        myCommentsStore: MyCommentsStore,
        activity: Activity,
        deeplinkHandler: LinkProcessor,
    ) {
        // Every MyCommentsEvent subtype has a branch here, so any new subtype needs one added.
        when (event) {
            is MyCommentsEvent.OnBackClick -> NavDispatcher.navigateBack()
            is MyCommentsEvent.Restart -> myCommentsStore.load()
            is MyCommentsEvent.LoadNextPage -> myCommentsStore.loadNextPage()
            is MyCommentsEvent.OpenComment -> {
                // Reported for every opened comment, before the navigation and whether or not
                // navigation follows.
                myCommentsAnalytics.onSizeChanged(event.comment.id)
                // A comment with no materialType opens nothing. Its value is the material type,
                // opened with isAddComment = false.
                event.comment.materialType?.let { type ->
                    NavDispatcher.navigateTo(
                        route = Route.Comments.buildPath(
                            materialId = event.comment.materialId,
                            materialType = type.value,
                            isAddComment = false,
                        ),
                    )
                }
            }

            is MyCommentsEvent.Authorize -> authStartingManager.startAuth(
                context = activity,
                location = AnalyticsLocation.STICKY_BUTTON,
                screen = Screen.MY_COMMENTS_SCREEN,
            )

            is MyCommentsEvent.ToFavorite -> {
                // Back navigation is issued before the graph navigation. Swapping the two would
                // request the graph while still on this screen.
                NavDispatcher.navigateBack()
                NavDispatcher.navigateToGraph(graph = "favorite_graph")
            }

            is MyCommentsEvent.DeleteComment -> myCommentsStore.selectComment(event.comment)
            is MyCommentsEvent.RemoveCommentViewEvent -> myCommentsStore.removeSelectedComment()
            is MyCommentsEvent.OpenLink -> deeplinkHandler.process(
                context = activity,
                uri = Uri.parse(event.link),
            )

            is MyCommentsEvent.FindRecipe -> myCommentsStore.search()
        }
    }
}
