/*
 * Fetches a page of the current user's comments, hides the deleted ones, and passes the page to
 * the shared paging helper along with the previous state and the tile mapper.
 */
package app.comments.usecase

import app.api.CommentsApi
import app.mapper2.TileMapper
import app.network4.PageState
import app.network4.feedPagedRequest
import comment.Comment

class LoadMyCommentsUseCase(
    private val commentsApi: CommentsApi,
) {

    /**
     * The filter runs on each page separately, so a returned page can hold fewer than pageSize
     * items.
     */
    suspend operator fun invoke(state: PageState<Comment>): PageState<Comment> =
        feedPagedRequest(
            request = { page, pageSize ->
                val response = commentsApi.getMyComments(page, pageSize)
                // Deleted comments are not shown in the user's list
                response.copy(items = response.items.filter { it.status != "deleted" })
            },
            previousState = state,
            mapper = TileMapper,
        )
}
