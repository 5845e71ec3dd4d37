package welnevio.ui

import app.author.FollowingState
import app.error.AppError

/**
 * Outcomes handled once by WelneVioSingleEventHandler: success starts auth, while the other
 * cases show snackbars.
 */
sealed class LoadResult {

    class SuccessResult(
        val author: FollowingState,
        val number: Int?,
        val text: String?
    ) : LoadResult()

    data class Exception(val type: AppError) : LoadResult()

    data object BlockingError : LoadResult()
}
