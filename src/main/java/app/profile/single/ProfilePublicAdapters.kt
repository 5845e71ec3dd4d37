package app.profile.single

import android.content.Context
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent
import app.article.model.Material
import app.materials3.openMaterialScreen
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.PostAuthAction
import app.network4.PageState
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.settings2.StateStore
import app.social.CurrentUser
import app.ui4.StateListener
import auth.ui.AuthStartingManager
import author.blocking.repository.AuthorBlockingRepository
import currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.author.FollowingState
import app.author.UserAction
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository

/*
 * The names ProfilePublicStore and ProfilePublicEventHandler (another version of the public
 * profile) call, on the app's classes.
 */

/** StateStore built with this version's argument names. */
internal fun <S> StateStore(
    initialState: S,
    onStoreError: (Throwable) -> Unit,
    listener: StateListener<S>,
): StateStore<S> = StateStore(initState = initialState, errorHandler = onStoreError, stateLogger = listener)

/** The state the store holds now. */
internal val <S> StateStore<S>.currentState: S
    get() = state

/** The store's handler of failures in its coroutines (errorHandler). */
internal val <S> StateStore<S>.exceptionHandler: CoroutineExceptionHandler
    get() = errorScope

/** A profile is on screen once it has loaded. */
internal val ProfilePublicState.hasContent: Boolean
    get() = isSuccess

/** Sends an analytics event. */
internal fun <E : TrackableEvent> EventHandler<E>.track(event: E) = onEvent(event)

/** The author's subscription toggle: follows/unfollows for each request of clicksFlow. */
internal fun ToggleSubscriptionUseCase.execute(
    clicksFlow: SharedFlow<FollowingState>,
    scope: CoroutineScope,
    handleError: suspend (Boolean?, Throwable, FollowingState) -> Unit,
    onSuccess: (FollowingState) -> Unit,
) = invoke(clicksFlow, scope, handleError, onSuccess)

/** The subscription actions (follow/unfollow, logout) as they are submitted. */
internal fun UserProfileRepository.observeSubscriptions(): SharedFlow<UserAction> = currentState()

/** One page of the author's materials of the given type, continuing from state. */
internal suspend fun UserProfileRepository.fetchPage(
    userId: Int,
    type: String,
    state: PageState<Material>,
): Result<PageState<Material>> = loadMaterials(userId, type, state)

/** The content types the filter asks the server for. */
internal val MaterialTypeFilterRadioButton.types: List<String>
    get() = contentTypes

/** The signed-in user's profile. */
internal suspend fun CurrentUserRepository.load(): Result<CurrentUser> = getProfile()

internal val CurrentUser.userId: Int
    get() = id

internal suspend fun AuthorBlockingRepository.unblock(userId: Int) = unblockAuthor(userId)

/** The store's state as the event handler reads it. */
val ProfilePublicStore.state: StateFlow<ProfilePublicState>
    get() = getStore().stateFlow

/**
 * Sets the blocked flag; a profile that is no longer blocked is loaded again (the error view's
 * retry sends BlockedChanged(false)).
 */
internal fun ProfilePublicStore.setBlocked(isBlocked: Boolean) {
    getStore().updateState { it.copy(isBlocked = isBlocked) }
    if (!isBlocked) loadData()
}

/** Loads the first page of the materials of this type. */
internal fun ProfilePublicStore.selectContentType(type: MaterialTypeFilterRadioButton) =
    loadMaterials(type = type)

/** The handler's tab request: switches between the recipes and articles tabs. */
internal fun ProfilePublicStore.reloadAll() = switchTab()

internal val <T> PageState<T>.items: List<T>
    get() = entities

internal fun AuthStartingManager.start(
    context: Context,
    action: PostAuthAction?,
    location: AnalyticsLocation?,
    screen: Screen?,
) = launch(context, action, location, screen)

/** Opens the material's screen. */
internal fun trackEvent(materialType: MaterialType) = materialType.openMaterialScreen()
