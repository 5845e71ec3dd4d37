/*
 * Holds the state of a bottom sheet where the user rates a material and writes, sends or removes a
 * comment, and turns UI actions into state changes. Most actions read a snapshot from the
 * StateStore, write a copy flagged as loading or deleting, and launch a coroutine in
 * viewModelScope whose interactor call then replaces that part of the state with the returned
 * value. Failures come back through dispatch as an Error action, whether they are reported by the
 * store's error callback, an exception handler or runCatching. Rating and comment outcomes are
 * reported to the two analytics listeners with the bottom-sheet source location, and the material
 * id and type are read once from SavedStateHandle.
 */
package ru.x5.feature_comment_rating.mvi

import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ContentType
import app.article.prefixedKey as keyFor
import comment.rating.CommentRatingInteractor
import app.error.mapError
import ru.x5.feature_comment_rating.mvi.CommentEvent
import ru.x5.feature_comment_rating.mvi.RateEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.comment.state.CommentRatingState
import app.navigation2.ArgName
import ru.fendatra.rating_material.models.Rating
import ru.x5.feature_comment_rating.mvi.SourceLocation
import app.settings2.StateStore

/**
 * Two interactors are taken: interactor is used only in init to build the initial comment state,
 * while commentRatingInteractor serves every later load, rate, send and remove call.
 */
class CommentRatingStore(
    savedStateHandle: SavedStateHandle,
    initialState: CommentRatingState,
    interactor: CommentRatingInteractor,
    private val rateAnalytics: ItemListener,
    private val commentsAnalytics: CommentEventListener,
    private val commentRatingInteractor: CommentRatingInteractor,
) : ViewModel() {

    /**
     * Errors reported by the store go through postError, which dispatches them as an Error action,
     * so they end up in state.error.
     */
    val store = StateStore(initialState, { e: Throwable -> postError(e) })

    /**
     * Missing navigation arguments fall back to id 0 and an empty type name; the raw name is still
     * passed to the interactor, while the parsed materialType may be null, and then the analytics
     * source key is null.
     */
    private val materialId: Int = savedStateHandle[ArgName.MATERIAL_ID.key] ?: 0
    private val materialTypeName: String = savedStateHandle[ArgName.MATERIAL_TYPE.key] ?: ""
    private val materialType: ContentType? = ContentType.getValue(materialTypeName)

    /**
     * A failed remove call only clears the comment's isDeleting flag; no Error action is
     * dispatched for it.
     */
    private val removeCommentExceptionHandler = CoroutineExceptionHandler { _, _ ->
        cancelCommentDeleting()
    }

    /**
     * On a failed send, reports the failure to analytics, clears the loading flag that SendComment
     * set, then records the id extracted from the exception as the error.
     */
    private val sendCommentExceptionHandler = CoroutineExceptionHandler { _, e ->
        commentsAnalytics.onCommentSent(
            CommentEvent(
                false,
                ContentType.getValue(materialTypeName)?.keyFor(materialId),
                sourceLocation = SourceLocation.COMMENT_RATING_BOTTOM_SHEET
            )
        )
        store.updateState { it.copy(commentState = it.commentState?.copy(loading = false)) }
        dispatch(CommentRatingAction.Error(e.extractSupportId()))
    }

    init {
        store.updateState {
            it.copy(
                error = null,
                commentState = if (it.commentsEnabled) {
                    // Comment state is fetched synchronously only when comments are enabled in the
                    // initial state; otherwise it stays null and every comment action below finds
                    // nothing to update.
                    interactor.getCommentState(materialTypeName, materialId)
                } else {
                    null
                }
            )
        }

        // -1 stands for no rate
        savedStateHandle.get<Int>(ArgName.USER_RATE.key)
            ?.also { rate ->
                if (rate != -1) {
                    // A preset rate, for example 4, is submitted at once through SetRate, which
                    // sends it to the server and logs it; -1 or an absent argument loads the
                    // current rating instead.
                    dispatch(CommentRatingAction.SetRate(rate))
                } else {
                    dispatch(CommentRatingAction.LoadRating)
                }
            } ?: dispatch(CommentRatingAction.LoadRating)
    }

    /**
     * Single entry point for actions; failure paths call it again to record errors.
     */
    fun dispatch(action: CommentRatingAction) {
        when (action) {

            is CommentRatingAction.LoadRating -> {
                // The loading snapshot is built before launch and written after launching; the
                // coroutine then replaces ratingState with the loaded rating and clears the error.
                val state = store.state.copy(error = null, ratingState = Rating(isLoading = true))

                viewModelScope.launch(store.coroutineContext) {
                    val rating = commentRatingInteractor.loadRating(materialId, materialTypeName)

                    store.updateState { it.copy(error = null, ratingState = rating) }
                }

                store.updateState {
                    state
                }
            }

            is CommentRatingAction.SetRate -> {
                val state = store.state

                val sourceLocationKey = materialType?.keyFor(materialId)

                with(state) {
                    // Logs the click with the newly chosen rate and the current rating's rate,
                    // which is 0.0 when no rating has been loaded yet.
                    rateAnalytics.onItemClick(
                        RateEvent(
                            action.rate,
                            ratingState?.rate ?: 0.0,
                            sourceKey = sourceLocationKey,
                            position = RateEvent.Position.BOTTOM,
                            sourceLocation = SourceLocation.COMMENT_RATING_BOTTOM_SHEET
                        )
                    )

                    // The copy is flagged as loading; if ratingState is null it stays null, and
                    // setRate then receives a default Rating().
                    val ratingUpdated = ratingState?.copy(isLoading = true)

                    val stateUpdated = state.copy(ratingState = ratingUpdated)

                    viewModelScope.launch(store.coroutineContext) {
                        runCatching {
                            commentRatingInteractor.setRate(
                                stateUpdated.ratingState ?: Rating(),
                                materialId,
                                materialTypeName,
                                action.rate
                            )
                        }.onSuccess { rating ->
                            rateAnalytics.onRateResult(
                                RateEvent(
                                    action.rate,
                                    rating.rate,
                                    true,
                                    materialType?.keyFor(materialId),
                                    RateEvent.Position.BOTTOM,
                                    SourceLocation.COMMENT_RATING_BOTTOM_SHEET
                                )
                            )
                            // On success the whole rating is replaced by the server result, and
                            // any earlier error is cleared.
                            store.updateState { it.copy(error = null, ratingState = rating) }
                        }.onFailure { e ->
                            rateAnalytics.onRateResult(
                                RateEvent(
                                    action.rate,
                                    state.ratingState?.rate ?: 0.0,
                                    false,
                                    materialType?.keyFor(materialId),
                                    RateEvent.Position.BOTTOM,
                                    SourceLocation.COMMENT_RATING_BOTTOM_SHEET
                                )
                            )
                            // The failure event above reports the rate from the snapshot taken at
                            // dispatch; here only isLoading is reset on the current rating,
                            // keeping its other fields, before the error is recorded.
                            store.updateState { it.copy(ratingState = it.ratingState?.copy(isLoading = false)) }
                            dispatch(CommentRatingAction.Error(e.extractSupportId()))
                        }
                    }

                    store.updateState { stateUpdated }
                }


            }
            is CommentRatingAction.InputValueChange -> {
                val state = store.state
                with(state.commentState) {
                    // When commentState is null, the typed value is dropped and the state is
                    // written back unchanged.
                    val stateUpdated = state.copy(commentState = this?.copy(inputValue = action.value))
                    store.updateState { stateUpdated }
                }
            }
            is CommentRatingAction.SendComment -> {
                val state = store.state
                // Null input, or blank input such as only spaces, sends nothing and leaves the
                // state untouched.
                state.commentState?.inputValue?.let { inputValue ->
                    if (!inputValue.isBlank()) {
                        val commentStateUpdated = state.commentState?.copy(loading = true)
                        val stateUpdated = state.copy(commentState = commentStateUpdated)

                        // sendCommentExceptionHandler logs a failed send, resets the loading flag
                        // and dispatches Error.
                        viewModelScope.launch(sendCommentExceptionHandler) {
                            // The coroutine reads the snapshot taken before the loading flag was
                            // set, so the interactor receives the comment state with its earlier
                            // loading value.
                            val text = state.commentState?.inputValue ?: ""
                            val commentState = state.commentState ?: return@launch
                            val commentStateSent = commentRatingInteractor.sendComment(
                                materialTypeName,
                                materialId,
                                text,
                                commentState
                            )

                            commentsAnalytics.onCommentSent(
                                CommentEvent(
                                    true,
                                    ContentType.getValue(materialTypeName)?.keyFor(materialId),
                                    sourceLocation = SourceLocation.COMMENT_RATING_BOTTOM_SHEET
                                )
                            )

                            // The comment state returned by the interactor replaces the current
                            // one, and the error is cleared.
                            store.updateState { it.copy(error = null, commentState = commentStateSent) }
                        }

                        // The loading flag is written after the send is launched.
                        store.updateState { stateUpdated }
                    }
                }
            }
            is CommentRatingAction.Error -> {
                // Only the error is set; all other fields keep their current values.
                store.updateState {
                    it.copy(error = action.error)
                }
            }
        }

    }

    /**
     * Does nothing when there is no comment. Otherwise it marks the comment as deleting and resets
     * the removeComment flag before calling the interactor.
     */
    fun removeComment() {
        val state = store.state
        val commentState = state.commentState
        commentState?.comment?.let {
            val commentUpdated = it.copy(isDeleting = true)
            val stateUpdated =
                state.copy(commentState = commentState.copy(comment = commentUpdated), removeComment = false)

            store.updateState { stateUpdated }

            viewModelScope.launch(removeCommentExceptionHandler) {
                // commentState is non-null here because stateUpdated was built from a copy of it.
                val cs = commentRatingInteractor.removeComment(
                    stateUpdated.commentState!!,
                    commentUpdated.id,
                    materialId
                )

                // On success the returned comment state is written onto the snapshot taken at the
                // start of this method, so other fields return to their values from that snapshot.
                store.updateState { state.copy(commentState = cs, removeComment = false) }

            }
        }
    }

    /**
     * Sets the removeComment flag, which removeComment itself resets to false.
     */
    fun setInProgress(inProgress: Boolean) {
        store.updateState { it.copy(removeComment = inProgress) }
    }

    /**
     * Clears isDeleting on the current comment; if there is no comment state or comment, the state
     * stays as it is.
     */
    private fun cancelCommentDeleting() {
        store.updateState { state ->
            val commentState = state.commentState
            state.copy(
                commentState = commentState?.copy(comment = commentState.comment?.copy(isDeleting = false))
            )
        }
    }

    /**
     * Turns a throwable reported by the store into an Error action carrying its extracted id.
     */
    private fun postError(e: Throwable) {
        dispatch(
            CommentRatingAction.Error(
                e.extractSupportId()
            )
        )
    }
}
