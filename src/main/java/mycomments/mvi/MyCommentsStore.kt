/*
 * A ViewModel that keeps the user's own comments in a StateStore, loads them page by page through
 * LoadMyCommentsUseCase and removes one selected comment through RemoveMyCommentUseCase. On
 * creation it reads the config once: if comments are disabled it only clears the enabled flag,
 * otherwise it watches authorization together with the repository's comments state and reloads
 * from the initial state when allowed. The coroutines for init, load, loadNextPage and initLoad
 * share exceptionHandler, which ends loading and stores the mapped error. Removal acts only after
 * selectComment has set commentToRemove.
 */
package mycomments.mvi

import app.analytics2.SizeListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ConfigRepository
import app.toggle.ToggleState
import comment.Comment
import app.comments.repository.CommentsRepository
import app.error.mapError
import items.clearItemFlagsInState
import items.markItemDeleted
import items.markItemHighlightedInState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.materials4.MaterialTypeFilterRadioButton
import app.search.SearchRepository
import unnamed.applySearchState
import app.search.SearchState
import app.settings2.StateStore
import app.comments.usecase.LoadMyCommentsUseCase
import app.comments.usecase.RemoveMyCommentUseCase

class MyCommentsStore(
    private val initialState: MyCommentsState,
    authStore: ToggleState,
    private val myCommentsAnalytics: SizeListener,
    private val removeCommentUseCase: RemoveMyCommentUseCase,
    private val loadMyCommentsUseCase: LoadMyCommentsUseCase,
    private val commentsRepository: CommentsRepository,
    private val config: ConfigRepository,
    private val searchRepository: SearchRepository
) : ViewModel() {

    val state = StateStore(initialState)

    /**
     * If a coroutine launched with this handler fails, loading stops and the mapped error is put
     * in state; removeSelectedComment launches without it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        state.updateState { it.copy(isLoading = false, error = exception.mapError()) }
    }

    init {
        viewModelScope.launch(exceptionHandler) {
            // Comments switched off in the config: nothing to load
            if (config.config.value?.isCommentsEnabled == false) {
                state.updateState {
                    it.resetFlag()
                }
                return@launch
            }
            val authFlow = authStore.flow
            val enabledFlow = commentsRepository.getCommentsState()

            // combine emits once both flows have emitted, then again on every change of either.
            // Authorized on page 0 with comments off still loads; authorized on page 2 with
            // comments off skips; unauthorized never loads.
            combine(authFlow, enabledFlow, ::Pair).collect { (isAuthorized, isCommentsOn) ->
                val shouldLoad = isAuthorized && !(state.state.pageState.page != 0 && !isCommentsOn)
                if (shouldLoad) {
                    initLoad()
                }
            }
        }
    }

    /**
     * The snapshot is taken before the loading flag is set, so the final state is built from that
     * snapshot with the new pageState, not from whatever state holds when the request returns.
     */
    fun load(): Job {
        val curState = state.state
        state.updateState {
            it.startLoading()
        }
        return viewModelScope.launch(exceptionHandler) {
            val newState =
                curState.copy(
                    isLoading = false,
                    error = null,
                    pageState = loadMyCommentsUseCase(curState.pageState),
                )
            // Analytics receives the total count after every full load, but not after
            // loadNextPage.
            myCommentsAnalytics.onSizeSelected(newState.pageState.totalCount)
            state.updateState {
                newState.resetState()
            }
        }
    }

    /**
     * The current pageState goes to the use case, which returns the next one; isLoading and error
     * are left as they were.
     */
    fun loadNextPage(): Job {
        return viewModelScope.launch(exceptionHandler) {
            val curState = state.state
            val response = loadMyCommentsUseCase(curState.pageState)
            val newState = curState.copy(pageState = response)
            state.updateState {
                newState.keepState()
            }
        }
    }

    /**
     * Pushes a search state with the recipes filter into the search repository.
     */
    fun search() {
        applySearchState(searchRepository, SearchState(materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter))
    }

    /**
     * Starts from initialState rather than the current state, so paging restarts from the
     * beginning after the repository's comments are cleared. Each qualifying emission in init
     * calls this and launches a new coroutine without cancelling earlier ones.
     */
    private fun initLoad() {
        commentsRepository.clearComments()
        val curState = initialState
        state.updateState { it.startRefreshing() }
        viewModelScope.launch(exceptionHandler) {
            val newState =
                curState.copy(
                    isLoading = false,
                    error = null,
                    pageState = loadMyCommentsUseCase(curState.pageState),
                )
            myCommentsAnalytics.onSizeSelected(newState.pageState.totalCount)
            state.updateState {
                newState.clearState()
            }
        }
    }

    /**
     * Returns null when no comment is selected, otherwise the removal job.
     */
    fun removeSelectedComment(): Job? {
        val commentToRemove = state.state.commentToRemove
        if (commentToRemove != null) {
            return viewModelScope.launch {
                // Mark the comment while removing, then drop it on success or clear the mark on failure
                state.updateState {
                    // updateSelected also clears commentToRemove, so a repeated call does nothing
                    // until a new selection.
                    it.updateSelected(commentToRemove)
                }
                val result = removeCommentUseCase(commentToRemove)
                result.onSuccess {
                    state.updateState {
                        it.removeSelected(commentToRemove)
                    }
                }
                result.onFailure {
                    state.updateState {
                        it.insertSelected(commentToRemove)
                    }
                }
            }
        }
        return null
    }

    /**
     * Passing null clears the selection.
     */
    fun selectComment(comment: Comment?) {
        state.updateState {
            it.setComment(comment)
        }
    }

    companion object {
        /**
         * startLoading and startRefreshing produce the same copy.
         */
        private fun MyCommentsState.startLoading(): MyCommentsState {
            return copy(isLoading = true, error = null)
        }

        private fun MyCommentsState.startRefreshing(): MyCommentsState {
            return copy(isLoading = true, error = null)
        }

        private fun MyCommentsState.setComment(comment: Comment?): MyCommentsState {
            return copy(commentToRemove = comment)
        }

        private fun MyCommentsState.resetFlag(): MyCommentsState {
            return copy(isCommentsEnabled = false)
        }

        private fun MyCommentsState.clearState(): MyCommentsState {
            return copy(isLoading = false, error = null)
        }

        private fun MyCommentsState.resetState(): MyCommentsState {
            return copy(isLoading = false, error = null)
        }

        /**
         * Returns the state unchanged, so loadNextPage keeps the snapshot's loading and error
         * values.
         */
        private fun MyCommentsState.keepState(): MyCommentsState {
            return this
        }

        /**
         * Clears the item's flags by id, undoing the highlight set by updateSelected after a
         * failed removal.
         */
        private fun MyCommentsState.insertSelected(comment: Comment): MyCommentsState {
            return copy(pageState = pageState.clearItemFlagsInState(comment.id))
        }

        private fun MyCommentsState.updateSelected(comment: Comment): MyCommentsState {
            return copy(
                commentToRemove = null,
                pageState = pageState.markItemHighlightedInState(comment.id)
            )
        }

        /**
         * Marks the item deleted by id in pageState after a successful removal.
         */
        private fun MyCommentsState.removeSelected(comment: Comment): MyCommentsState {
            return copy(
                pageState = pageState.markItemDeleted(comment.id)
            )
        }
    }
}
