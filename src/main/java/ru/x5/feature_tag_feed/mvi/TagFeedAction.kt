package ru.x5.feature_tag_feed.mvi

import app.author.FollowingState
import app.error.AppError
import app.materials4.MaterialTypeFilterRadioButton
import app.ui4.MviAction
import tagfeed3.TagFeedState

/**
 * Actions handled by the tag feed store; Data replaces the state, while the two error actions
 * separate an AppError failure from a failed load-more.
 */
sealed class TagFeedAction : MviAction {
    class Start(val urlPart: String) : TagFeedAction()
    object Load : TagFeedAction()
    class Data(val state: TagFeedState) : TagFeedAction()
    class Error(val error: AppError) : TagFeedAction()
    class LoadMoreMaterialsError(val error: Throwable) : TagFeedAction()
    /**
     * limit and source are nullable, so callers may omit both.
     */
    class SubscribeToAuthor(val author: FollowingState,
                            val limit: Int?,
                            val source: String?) : TagFeedAction()
    class UnblockAuthor(val authorId: Int, val blockId: Int, val materialType: String) : TagFeedAction()
    class ChangeMaterialTypeFilter(val materialType: MaterialTypeFilterRadioButton) : TagFeedAction()
}
