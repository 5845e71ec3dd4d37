package app.markup

import analytics.ClickLocation
import androidx.lifecycle.viewModelScope
import app.analytics2.ProfileAnalytics
import app.api.UserApi
import app.article.ContentKeys
import app.markup.config.AnalyticsConfig
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui4.MviAction
import app.ui4.MviViewModel
import kotlinx.coroutines.launch
import markup.Markup
import profile.UserProfileResponse

/**
 * The author line under a version-2 blockquote (MarkupPanel). It starts from the author written
 * into the quote; a quote with an authorId then takes the name, description and avatar of that
 * user's profile.
 */
class BlockquoteAuthorStore(
    private val userApi: UserApi,
    private val profileAnalytics: ProfileAnalytics,
    private val analyticsConfig: AnalyticsConfig,
    blockquote: Markup.MarkupBlockquote,
) : MviViewModel<BlockquoteAuthorState, BlockquoteAuthorAction>(
    BlockquoteAuthorState(
        name = blockquote.author?.name.orEmpty(),
        description = blockquote.author?.description,
        avatarUrl = blockquote.author?.avatarUrl,
    )
) {
    init {
        blockquote.authorId?.let { authorId ->
            viewModelScope.launch {
                // On a failed request the quote keeps the author written into it.
                runCatching { userApi.getUserProfile(authorId) }
                    .onSuccess { dispatch(BlockquoteAuthorAction.ProfileLoaded(it)) }
            }
        }
    }

    override fun reduce(state: BlockquoteAuthorState, action: BlockquoteAuthorAction): BlockquoteAuthorState =
        when (action) {
            is BlockquoteAuthorAction.ProfileLoaded -> state.copy(
                name = listOfNotNull(action.profile.firstName, action.profile.lastName).joinToString(" ")
                    .ifBlank { state.name },
                description = action.profile.description.ifBlank { state.description },
                avatarUrl = action.profile.avatar?.imagePath ?: state.avatarUrl,
            )
        }

    /** Reports the click on the author and opens the author's public profile. */
    fun onBlockquoteClicked(authorId: Int) {
        profileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = authorId.toString(),
                feedId = ContentKeys.keyFor(analyticsConfig.materialType, analyticsConfig.sectionIndex),
                screen = analyticsConfig.analyticsScreen,
                location = ClickLocation.AUTHOR,
            )
        )
        NavDispatcher.sendRoute(Route.ProfilePublic.buildPath(authorId))
    }
}

data class BlockquoteAuthorState(
    val name: String,
    val description: String?,
    val avatarUrl: String?,
)

sealed interface BlockquoteAuthorAction : MviAction {
    data class ProfileLoaded(val profile: UserProfileResponse) : BlockquoteAuthorAction
}
