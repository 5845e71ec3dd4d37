/*
 * Asks the repository for the page after the one in the given page state, keeping that state's
 * page size, for one material and source type.
 */
package app.comments.usecases

import app.comments.repository.CommentsRepository
import app.network4.PageState
import comment.Comment

class LoadCommentsUseCase(
    private val commentsRepository: CommentsRepository
) {
    suspend fun loadCommentsPage(
        currentPageState: PageState<Comment>,
        materialId: Int,
        type: String
    ) = commentsRepository.loadComments(
        sourceType = type,
        materialId = materialId,
        nextPage = currentPageState.page + 1,
        maxPerPage = currentPageState.maxPerPage
    )
}
