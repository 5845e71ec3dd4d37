/*
 * Holds the comments screen state for one material and changes it in response to UI calls and
 * repository events. Every change goes through stateStore, whose current value is read as a
 * snapshot before each coroutine is launched. start loads the first page and then keeps following
 * the repository flow, while load fetches from the current page state. Removing, sending and
 * unblocking each mark the list first, then update it again once the result arrives. Loading
 * failures go through a shared exception handler, and send failures go through showError.
 */
package app.comments2

import analyticsevents.AnalyticsEvent2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.CommentEventListener
import app.analytics2.UgcPolicyAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.error.AppError
import app.error.mapError
import app.network4.PageState
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.ui4.StateListener
import author.blocking.domain.ObserveAuthorBlockingUseCase
import author.blocking.repository.AuthorBlockingRepository
import app.comments.repository.CommentsRepository
import app.comments.usecases.LoadCommentsUseCase
import app.comments.usecases.RemoveCommentUseCase
import app.comments.usecases.SendCommentUseCase
import app.analytics4.InteractionEvent as EventType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import items.clearItemFlagsInState
import items.markItemDeleted
import items.markItemHighlightedInState
import items.markAuthorLoadingInState
import items.updateItemFlagInState

class CommentsStore(
  initialState: CommentsState,
  private val removeCommentUseCase: RemoveCommentUseCase,
  private val loadCommentsUseCase: LoadCommentsUseCase,
  private val sendCommentUseCase: SendCommentUseCase,
  private val commentsAnalytics: CommentEventListener,
  commentsStateLogger: StateListener<CommentsState>,
  private val commentsRepository: CommentsRepository,
  private val authorBlockingRepository: AuthorBlockingRepository,
  private val ugcPolicyAnalytics: UgcPolicyAnalytics,
  private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
) : ViewModel() {

  /**
   * Every method reads and writes state here. The logger receives the state changes.
   */
  val stateStore = StateStore(initialState, stateLogger = commentsStateLogger)

  /**
   * Carries one-shot results to the UI, currently only load errors raised after a successful first
   * load.
   */
  val effects = SingleEventChannel<CommentsResult>()
  private val ceh = CommentsExceptionHandler()
  /**
   * Kept so that a new start cancels the previous load and its repository collector, leaving at
   * most one collector running.
   */
  private var startJob: Job? = null

  init {
    // Runs at construction, so blocking changes are applied to the list even before start is
    // called.
    observeAuthorBlockingEvent()
  }

  /**
   * Continues from the stored pageState rather than a fresh one, so the use case is given the
   * current page position. It sets no loading flag beforehand, and any failure is handled by ceh.
   */
  fun load() {
    val currentState = stateStore.state
    viewModelScope.launch(ceh) {
      val page = loadCommentsUseCase.loadCommentsPage(
        currentState.pageState,
        currentState.materialId,
        currentState.materialType
      )
      stateStore.updateState { state ->
        state.copy(
          isLoading = false,
          error = null,
          refreshing = false,
          pageState = page
        )
      }
    }
  }

  /**
   * For example, start(true) sets isLoading=false and refreshing=true, and start(false) sets the
   * reverse. The snapshot is taken before this update, but only materialId and materialType are
   * read from it.
   */
  fun start(isRefresh: Boolean) {
    val currentState = stateStore.state
    stateStore.updateState { state ->
      state.copy(
        isLoading = !isRefresh,
        error = null,
        refreshing = isRefresh
      )
    }
    startJob?.cancel()
    startJob = viewModelScope.launch(ceh) {
      // A new PageState() restarts paging from the beginning, whatever page load had reached.
      val page = loadCommentsUseCase.loadCommentsPage(
        PageState(),
        currentState.materialId,
        currentState.materialType
      )
      stateStore.updateState { state ->
        state.copy(
          isLoading = false,
          error = null,
          refreshing = false,
          isSuccess = true,
          pageState = page
        )
      }

      val commentsFlow = commentsRepository.getCommentsFlow(
        currentState.materialType,
        currentState.materialId
      )
      // This collector runs until start() is called again or the view model scope ends, after the first page has
      // been applied. Updates are dropped only while isLoading is true, which a refresh never
      // sets, so repository changes still land during pull-to-refresh.
      commentsFlow.collect {
        // Ignore repository updates while loading
        if (stateStore.state.isLoading) return@collect
        // Only the entities are replaced by the repository list. Paging fields stay as they are.
        val newState = with(stateStore.state) { copy(pageState = pageState.copy(entities = it.toMutableList())) }
        stateStore.updateState { newState }
      }
    }
  }

  fun removeComment() {
    val currentState = stateStore.state
    // Nothing happens unless selectComment stored an id first.
    val commentId = currentState.commentToRemove ?: return

    viewModelScope.launch {
      // Mark the comment before the request and close the selection
      val removingState = currentState.copy(
        pageState = currentState.pageState.markItemHighlightedInState(commentId),
        commentToRemove = null
      )
      stateStore.updateState { removingState }
      removeCommentUseCase(
        removingState.materialId,
        commentId,
        removingState.materialType
      ).onSuccess {
        // On success the item is marked deleted. On failure its flags are cleared, which undoes
        // the highlight set above.
        stateStore.updateState { state ->
          state.copy(pageState = state.pageState.markItemDeleted(commentId))
        }
      }.onFailure {
        stateStore.updateState { state ->
          state.copy(pageState = state.pageState.clearItemFlagsInState(commentId))
        }
      }
    }
  }

  fun sendComment(commentId: Int, materialType: String) {
    val currentState = stateStore.state
    // A blank input returns before the loading flag is set, so the state is left untouched.
    if (currentState.inputValue.isBlank()) return
    stateStore.updateState { state ->
      state.copy(isLoading = true, error = null, refreshing = false)
    }
    viewModelScope.launch {
      val startContentKey = ContentType.fromValue(currentState.materialType)?.let { contentType ->
        ContentKeys.keyFor(contentType, currentState.materialId)
      }
      // Reported before the request and again on the result, with success=true here and
      // success=false in showError.
      commentsAnalytics.onAdClicked(
        AnalyticsEvent2(
          contentKey = startContentKey,
          screen = Screen.COMMENTS
        )
      )
      sendCommentUseCase(
        materialType,
        currentState.pageState,
        commentId,
        currentState.inputValue
      ).onSuccess { pageState ->
        val contentKey = ContentType.fromValue(currentState.materialType)?.let { contentType ->
          ContentKeys.keyFor(contentType, currentState.materialId)
        }
        commentsAnalytics.onAdClosed(
          AnalyticsEvent2(
            success = true,
            contentKey = contentKey,
            screen = Screen.COMMENTS
          )
        )
        // Copies the snapshot taken when sendComment was called, not the latest state, while
        // clearing the input and loading flags.
        stateStore.updateState {
          currentState.copy(
            isLoading = false,
            error = null,
            refreshing = false,
            inputValue = "",
            pageState = pageState
          )
        }
      }.onFailure(::showError)
    }
  }

  fun updateInput(inputValue: String) {
    stateStore.updateState { state -> state.copy(inputValue = inputValue) }
  }

  /**
   * With isBlocked=true, the author is marked as loading and authorBlocking is ignored. With
   * isBlocked=false, the item's flag is set to authorBlocking.
   */
  fun updateAuthorBlocking(id: Int, isBlocked: Boolean, authorBlocking: Boolean) {
    stateStore.updateState {
      it.copy(
        blockCommentError = false,
        pageState = if (isBlocked) {
          it.pageState.markAuthorLoadingInState(id)
        } else {
          it.pageState.updateItemFlagInState(id, authorBlocking)
        }
      )
    }
  }

  /**
   * Passing null clears the selection. The stored value is the id that removeComment sends.
   */
  fun selectComment(index: Int?) {
    stateStore.updateState { state -> state.copy(commentToRemove = index) }
  }

  private fun observeAuthorBlockingEvent() {

    viewModelScope.launch {
      // Each event sets the flag for items matching userId, using the latest state at that moment.
      observeAuthorBlockingUseCase.observe { userId, isBlocked ->
        stateStore.updateState {
          it.copy(
            pageState = it.pageState.updateItemFlagInState(
              userId,
              isBlocked
            )
          )
        }
      }
    }
  }

  fun dismissError() {
    stateStore.updateState { state -> state.copy(isSendSuccess = false, errorSendComment = null) }
  }

  /**
   * Clears the general error, so a send failure appears only through errorSendComment.
   */
  fun setSendCommentError(error: AppError) {
    stateStore.updateState { state ->
      state.copy(
        isLoading = false,
        error = null,
        refreshing = false,
        errorSendComment = error
      )
    }
  }

  fun unblockAuthor(id: Int) {
    viewModelScope.launch {
      runCatching {
        // Shows a loading mark before the call. If the call fails, the flag is set back to blocked
        // (true). Success only reports analytics.
        updateAuthorBlocking(id, isBlocked = true, authorBlocking = true)
        authorBlockingRepository.unblockAuthor(id)
      }.onSuccess {
        ugcPolicyAnalytics.onEvent(
          UgcPolicyAnalytics.ReportEvent.UnblockEvent(
            contentType = UgcPolicyAnalytics.ContentType.ProfileType(id),
            plugType = UgcPolicyAnalytics.PlugType.COMMENT,
            screen = Screen.COMMENTS,
            eventAction = EventType.FACT
          )
        )
      }.onFailure {
        updateAuthorBlocking(id, isBlocked = false, authorBlocking = true)
      }
    }
  }

  private fun showError(it: Throwable) {
    val currentState = stateStore.state
    val contentKey = ContentType.fromValue(currentState.materialType)?.let { contentType ->
      ContentKeys.keyFor(contentType = contentType, id = currentState.materialId)
    }
    commentsAnalytics.onAdClosed(
      AnalyticsEvent2(
        success = false,
        contentKey = contentKey,
        screen = Screen.COMMENTS
      )
    )
    // The list stays; the failure shows as the send error beside it.
    setSendCommentError(it.mapError())
  }

  /**
   * Installed only on the load and start coroutines. Coroutines launched elsewhere in the class do
   * not use it.
   */
  private inner class CommentsExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
      // Once the first page has loaded, a failure is sent as a one-shot effect and the reducer
      // leaves error null. Before that point, the error is stored in the state instead.
      if (stateStore.state.isSuccess) {
        viewModelScope.launch {
          effects.send(CommentsResult.ErrorResult(throwable.mapError()))
        }
      }
      stateStore.updateState(ErrorStateReducer(throwable))
    }
  }

  private class ErrorStateReducer(private val throwable: Throwable) :
    (CommentsState) -> CommentsState {

    /**
     * For example, with isSuccess=false a thrown error becomes state.error, and with
     * isSuccess=true error stays null. In both cases the loading and refreshing flags are cleared.
     */
    public override fun invoke(state: CommentsState): CommentsState {
      val authResult = throwable.mapError()
      return state.copy(
        isLoading = false,
        error = if (state.isSuccess) null else authResult,
        refreshing = false
      )
    }
  }
}
