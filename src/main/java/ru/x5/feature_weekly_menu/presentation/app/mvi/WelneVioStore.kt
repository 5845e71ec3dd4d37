/*
 * Runs the weekly menu screen. On creation it reads the feature config once and turns it into day
 * tabs, a cover, a title and the current week's date range. It then loads recipes for the selected
 * day and the additional materials in parallel. Every state change goes through reduce. Background
 * coroutines (loaders, plus observers of author blocking, the current user and subscription
 * changes) build a new state from the latest value and push it back as a Data action, which reduce
 * returns as is. Subscribe clicks go to eventFlow for the toggle use case when authStore is
 * enabled, and otherwise to effectChannel as a one-shot effect. Unblock and subscription failures
 * also leave through effectChannel.
 */
package ru.x5.feature_weekly_menu.presentation.app.mvi

import app.analytics2.UgcPolicyAnalytics
import app.analytics2.ProfileAnalytics
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState
import app.ui4.MviViewModel
import app.article.ContentKeys
import app.article.ContentType
import app.social.CurrentUser
import app.feature.AddWidgetManager
import app.feature.AuthorBlockingDependencies
import welnevio.ui.LoadResult
import app.error.mapError
import app.settings2.SingleEventChannel
import app.analytics4.InteractionEvent
import app.welnevio.WelneVioInteractor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import materials.MaterialItem
import app.article.model.Material
import materials.MenuDayItem
import materials.resetAuthorsFollow
import materials.updateAuthorBlocked
import materials.updateAuthorFollow
import analytics.ClickLocation
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import app.author.FollowingState
import app.author.UserAction
import app.author.withMaterialInfo
import app.screens.Screen
import state.AdditionalMaterials
import state.AdditionalMaterialsState
import state.AdditionalMaterialsTitle
import state.MenuCoverUrl
import app.valsarel.MenuDay
import state.MenuDayConfig
import state.MenuDayRecipes
import state.MenuDescription
import state.MenuFullDescription
import state.MenuTitle
import state.RecipesDescription
import state.SelectedDayName
import state.WeekDays
import app.valsarel.WelneVioCommonState
import app.valsarel.WelneVioState
import currentuser.CurrentUserRepository
import app.core3.FeedbackEvent as UxFeedbackCampaign
import app.core3.capitalizeFirst
import app.core3.dayOfWeekName as currentWeekday
import app.ads.UxFeedbackConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * MVI store for the weekly menu screen. WelneVioInteractor calls are forwarded to interactor.
 */
class WelneVioStore(
	initialState: WelneVioState,
	private val welneVioDependency: AuthorBlockingDependencies,
	private val interactor: WelneVioInteractor,
	private val widgetManager: AddWidgetManager,
	private val currentUserRepository: CurrentUserRepository,
	private val userProfileRepository: UserProfileRepository,
	private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
	private val authStore: ToggleState,
	private val publicProfileAnalytics: ProfileAnalytics,
	private val uxFeedbackConfig: UxFeedbackConfig
) : MviViewModel<WelneVioState, WelneVioAction>(
	initialState = initialState
),
	WelneVioInteractor by interactor {
	/**
	 * Turns any uncaught failure in the recipes coroutine into a WeekDayRecipesError action, so
	 * the recipes section leaves its loading state.
	 */
	private val recipesExceptionHandler = RecipesExceptionHandler()
	/**
	 * Holds the latest recipes load so a new day selection can cancel the previous fetch; without
	 * it an older, slower response could overwrite the newly selected day's recipes.
	 */
	private var recipesJob: Job? = null
	private val additionalMaterialsExceptionHandler = AdditionalMaterialsExceptionHandler()

	/**
	 * One buffered slot lets a click be emitted without waiting while the use case's collector is
	 * still handling the previous one.
	 */
	private val eventFlow = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
	private val effectChannel = SingleEventChannel<LoadResult>()
	/**
	 * A getter rather than a stored value, so each coroutine reads the state current at the moment
	 * it builds its update, not the state at launch.
	 */
	private val stateFlow get() = state

	init {
		viewModelScope.launch {
			// The config value is read once without waiting. A null config or an inactive one
			// leads to WelneVioNotReady, and nothing is loaded.
			val config = welneVioDependency.configRepository.config.value?.welneVioConfig
			if (config != null && config.active) {
				// HandleConfig replaces commonState wholesale, so SetAddWidgetCard must come after
				// it or its flag would be lost.
				dispatch(WelneVioAction.HandleConfig(config))
				dispatch(WelneVioAction.SetAddWidgetCard)
				// Reads weekDays after HandleConfig has filled them. If no configured day matches
				// today's weekday, nothing is selected and neither recipes nor materials are
				// loaded.
				stateFlow.value.commonState.weekDays?.value?.find { day -> day.isSelected }?.let { selectedDay ->
					launch {
						dispatch(WelneVioAction.LoadRecipes(selectedDay))
					}
					launch {
						dispatch(WelneVioAction.LoadAdditionalMaterials)
					}
				}
			} else {
				dispatch(WelneVioAction.WelneVioNotReady)
			}
		}

		// These observers start at once, whether or not the config is active.
		observeAuthorBlockingEvents()
		observeCurrentUser()
		observeSubscribeClicks()
		observeSubscriptionsEvents()
	}

	/**
	 * Builds the current week's range: the start shows day and month name, and the end also adds
	 * the year, both in the Russian locale. The first day comes from the default-locale calendar,
	 * so the range starts on Monday or Sunday depending on the device locale.
	 */
	private fun formatWeekRange(): String {
		val calendar = Calendar.getInstance()

		calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
		val startDate = SimpleDateFormat(FORMAT_START_WEEK, Locale(LANGUAGE)).format(calendar.time)

		// Moves to the last day of the week
		calendar.add(Calendar.DAY_OF_WEEK, 6)
		val endDate = SimpleDateFormat(FORMAT_END_WEEK, Locale(LANGUAGE)).format(calendar.time)

		return "$startDate - $endDate"
	}

	private fun applyConfig(
		action: WelneVioAction.HandleConfig,
		state: WelneVioState
	): WelneVioState {
		// Weekdays are compared with currentWeekday() before capitalization, so the config must
		// use the same spelling. If two entries match, both are marked selected, but only the
		// first name is shown.
		val weekDays = action.config.menu.map {
			MenuDay(
				name = it.weekday.capitalizeFirst(),
				isSelected = it.weekday == currentWeekday(),
				urlPart = it.urlPart,
				maxPerPage = it.maxPerPage
			)
		}.toImmutableList()
		return state.copy(
			commonState = WelneVioCommonState(
				menuCoverUrl = MenuCoverUrl(action.config.cover),
				menuTitle = MenuTitle(action.config.title),
				menuDescription = MenuDescription(formatWeekRange()),
				menuFullDescription = MenuFullDescription(
					action.config.description.split(" ").map { "$it " }.toImmutableList()
				),
				weekDays = WeekDays(weekDays),
				selectedDayName = SelectedDayName(
					weekDays.find { it.isSelected }
						?.name
						.orEmpty()
				)
			),
			additionalMaterialsState = AdditionalMaterialsState(
				menuDayConfig = MenuDayConfig(
					AdditionalMaterialsTitle(action.config.additionalMaterialConfig.title),
					action.config.additionalMaterialConfig.urlPart,
					action.config.additionalMaterialConfig.maxPerPage
				)
			)
		)
	}

	private fun loadRecipesAsync(
		scope: CoroutineScope,
		recipes: WelneVioAction.LoadRecipes,
		state: WelneVioState
	) {
		// Cancels the previous day's fetch before starting the new one.
		recipesJob?.cancel()
		recipesJob = scope.launch(recipesExceptionHandler) {
			val details = interactor.fetchRecipeDetails(
				urlPart = recipes.selectedDay.urlPart,
				maxPerPage = recipes.selectedDay.maxPerPage
			)
			// delay is cancellable, so a job cancelled by a newer selection stops here instead of
			// dispatching stale recipes.
			delay(DELAY)
			val recipesList = details.recipes
			// The base is the latest state, but weekDayRecipesState is copied from the state
			// passed in at dispatch time. isEmpty is true for an empty list, and description stays
			// null when the response has none.
			val new = stateFlow.value.copy(
				weekDayRecipesState = state.weekDayRecipesState.copy(
					isLoading = false,
					isError = false,
					isEmpty = recipesList.isEmpty(),
					description = details.description?.let { RecipesDescription(it) },
					recipes = MenuDayRecipes(recipesList.toImmutableList())
				)
			)
			dispatch(WelneVioAction.Data(new))
		}
	}

	private fun observeAuthorBlockingEvents() {
		viewModelScope.launch {
			// Called once per block or unblock event, with the author id and the new blocked flag.
			welneVioDependency.observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
				updateAuthorBlock(authorId, isBlocked)
			}
		}
	}

	private fun updateAuthorBlock(
		authorId: Int,
		isBlocked: Boolean
	) {
		// Blocking clears follow, and unblocking keeps the previous follow or false. For example,
		// blocked=true gives isFollow=false, while blocked=false with isFollow=true keeps true.
		// Items by other authors are returned unchanged.
		fun List<MenuDayItem>.update() = map { item ->
			if (item.author?.id == authorId) {
				item.copy(
					author = item.author?.copy(
						isBlocked = isBlocked,
						isFollow = !isBlocked && item.author?.isFollow ?: false
					)
				)
			} else {
				item
			}
		}

		// Stays null when no recipes list has been loaded yet.
		fun recipes() = stateFlow.value.weekDayRecipesState.recipes?.value?.update()?.toImmutableList()?.let {
			MenuDayRecipes(it)
		}

		// Stays null when there is no additional materials section; otherwise only its items are
		// rewritten.
		fun additionalMaterialsState() = stateFlow.value.additionalMaterialsState?.copy(
			items = stateFlow.value.additionalMaterialsState?.items?.value
				?.updateAuthorBlocked(authorId, isBlocked)
				?.let { AdditionalMaterials(it) }
		)

		dispatch(
			WelneVioAction.Data(
				state = stateFlow.value.copy(
					commonState = stateFlow.value.commonState,
					weekDayRecipesState = stateFlow.value.weekDayRecipesState.copy(
						recipes = recipes()
					),
					additionalMaterialsState = additionalMaterialsState()
				)
			)
		)
	}

	private fun observeCurrentUser() {
		viewModelScope.launch {
			// Each emission stores the user's id, and a null user clears currentUserId.
			currentUserRepository.observeLocalState().collect(CurrentUserCollector())
		}
	}

	// Subscription clicks go through the use case; failures become error effects, successes are tracked
	private fun observeSubscribeClicks() {
		// The error callback ignores its first and third arguments and maps only the throwable.
		toggleSubscriptionToAuthorUseCase(
			eventFlow,
			viewModelScope,
			{ _, throwable, _ -> getEffects().send(LoadResult.Exception(throwable.mapError())) },
			{ sendAuthorAnalytics(it) }
		)
	}

	private fun observeSubscriptionsEvents() {
		viewModelScope.launch {
			userProfileRepository.currentState().collect(SubscriptionsEventsCollector())
		}
	}

	private fun reduceSelectDay(
		state: WelneVioState,
		action: WelneVioAction.SelectDay
	): WelneVioState {
		// Days are matched by name. A missing weekDays list becomes an empty list.
		val new = state.commonState.weekDays?.value
			?.map { it.copy(isSelected = it.name == action.newDay.name) }
			?.toImmutableList()
			?: persistentListOf()
		// Dispatches from inside the reducer. Through loadRecipesAsync, this also cancels any
		// recipes load still in flight.
		dispatch(WelneVioAction.LoadRecipes(action.newDay))
		// The UX feedback campaign is cancelled only when its config is active.
		if (uxFeedbackConfig.isActive) {
			UxFeedbackCampaign.WeekMenuEvent.cancelCampaign()
		}
		return state.copy(
			commonState = state.commonState.copy(
				weekDays = WeekDays(new),
				selectedDayName = SelectedDayName(action.newDay.name)
			),
			weekDayRecipesState = state.weekDayRecipesState.copy(
				isLoading = true,
				isError = false
			)
		)
	}

	/**
	 * Inner class so it can reach dispatch. Used as the context element of each recipes job.
	 */
	private inner class RecipesExceptionHandler : AbstractCoroutineContextElement(
		CoroutineExceptionHandler
	), CoroutineExceptionHandler {
		override fun handleException(
			context: CoroutineContext,
			exception: Throwable
		) {
			dispatch(WelneVioAction.WeekDayRecipesError(exception.mapError()))
		}
	}

	/**
	 * Same role as RecipesExceptionHandler, for the additional materials coroutine.
	 */
	private inner class AdditionalMaterialsExceptionHandler : AbstractCoroutineContextElement(
		CoroutineExceptionHandler
	), CoroutineExceptionHandler {
		override fun handleException(
			context: CoroutineContext,
			exception: Throwable
		) {
			dispatch(WelneVioAction.AdditionalMaterialsError(exception.mapError()))
		}
	}

	private fun sendAuthorAnalytics(item: FollowingState) {
		val userId = item.authorId.toString()
		val materialFeedId = ContentKeys.keyFor(
			item.materialInfo?.type,
			item.materialInfo?.id
		)
		val screen = Screen.WEEKLY_MENU
		val location = ClickLocation.MATERIAL_CARD

		// A true isFollow is reported as an unsubscribe click, and false as a subscribe click.
		// Screen and location are always the weekly menu's material card.
		if (item.isFollow) {
			publicProfileAnalytics.onEvent(
				ProfileAnalytics.ProfileEvent.UnsubscribeClick(
					userId = userId,
					screen = screen,
					materialFeedId = materialFeedId,
					location = location
				)
			)
		} else {
			publicProfileAnalytics.onEvent(
				ProfileAnalytics.ProfileEvent.SubscribeClick(
					userId = userId,
					screen = screen,
					materialFeedId = materialFeedId,
					location = location
				)
			)
		}
	}

	private fun unblockAuthor(action: WelneVioAction.UnblockAuthor) {
		viewModelScope.launch {
			// Any exception from the repository sends a BlockingError effect. No state is changed
			// here on either path.
			kotlin.runCatching {
				welneVioDependency.authorBlockingRepository.unblockAuthor(action.authorId)
			}.fold(
				onSuccess = {
					welneVioDependency.ugcPolicyAnalytics.onEvent(
						UgcPolicyAnalytics.ReportEvent.UnblockEvent(
							contentType = UgcPolicyAnalytics.ContentType.ProfileType(action.authorId),
							plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
							screenId = ContentType.fromValue(action.materialType)
								?.let { ContentKeys.keyFor(it, action.materialId) },
							screen = Screen.WEEKLY_MENU,
							eventAction = InteractionEvent.FACT
						)
					)
				},
				onFailure = {
					effectChannel.send(LoadResult.BlockingError)
				}
			)
		}
	}

	/**
	 * Pure transitions return a copied state. Actions with side effects start their work and
	 * return the state with loading flags set, or unchanged.
	 */
	override fun reduce(
		state: WelneVioState,
		action: WelneVioAction
	) = when (action) {
		WelneVioAction.SetAddWidgetCard -> state.copy(
			commonState = state.commonState.copy(
				showAddWidgetCard = widgetManager.hasWidgetsPlaced().not()
			)
		)

		is WelneVioAction.HandleConfig -> applyConfig(action, state)
		is WelneVioAction.Data -> action.state
		is WelneVioAction.WeekDayRecipesError -> state.copy(
			weekDayRecipesState = state.weekDayRecipesState.copy(
				isLoading = false,
				isError = true
			)
		)
		is WelneVioAction.SelectDay -> reduceSelectDay(state, action)

		is WelneVioAction.LoadRecipes -> {
			// Receives the state from before the loading flags are set.
			loadRecipesAsync(viewModelScope, action, state)
			state.copy(
				weekDayRecipesState = state.weekDayRecipesState.copy(
					isLoading = true,
					isError = false
				)
			)
		}

		is WelneVioAction.LoadAdditionalMaterials -> {
			// The coroutine gets the state before isLoading is set and takes menuDayConfig from
			// it; failures go to AdditionalMaterialsError.
			viewModelScope.launch(additionalMaterialsExceptionHandler) {
				loadAdditionalMaterialsRunner(state)
			}

			state.copy(
				additionalMaterialsState = state.additionalMaterialsState?.copy(
					isLoading = true,
					isError = false
				)
			)
		}
		is WelneVioAction.AdditionalMaterialsError -> {
			state.copy(
				additionalMaterialsState = state.additionalMaterialsState?.copy(
					isLoading = false,
					isError = true
				)
			)
		}

		is WelneVioAction.WelneVioNotReady -> state.copy(
			commonState = state.commonState.copy(isNotReady = true)
		)

		WelneVioAction.OnCloseAddWidgetCardClicked -> state.copy(
			commonState = state.commonState.copy(
				showAddWidgetCard = false
			)
		)

		is WelneVioAction.SubscribeToAuthor -> {
			// Runs on the IO dispatcher and leaves state unchanged.
			viewModelScope.launch(Dispatchers.IO) {
				// When enabled, the author is tagged with the material number and label and handed
				// to the toggle use case. Otherwise the raw author, number and label go out as a
				// SuccessResult effect.
				if (authStore.isEnabled()) {
					eventFlow.emit(action.author.withMaterialInfo(action.number, action.label))
				} else {
					effectChannel.send(
						LoadResult.SuccessResult(
							action.author,
							action.number,
							action.label
						)
					)
				}
			}
			state
		}
		is WelneVioAction.UnblockAuthor -> {
			unblockAuthor(action)
			state
		}
	}

	/**
	 * The same channel carries unblock failures, subscription errors and subscribe effects.
	 */
	fun getEffects(): SingleEventChannel<LoadResult> {
		return effectChannel
	}

	private inner class CurrentUserCollector() : FlowCollector<CurrentUser?> {
		override suspend fun emit(value: CurrentUser?) {
			dispatch(
				WelneVioAction.Data(
					state = stateFlow.value.copy(
						commonState = stateFlow.value.commonState.copy(
							currentUserId = value?.id
						)
					)
				)
			)
		}
	}

	private inner class SubscriptionsEventsCollector() : FlowCollector<UserAction> {
		override suspend fun emit(value: UserAction) {
			when (value) {
				// Logout clears follow on every recipe author and on every material author.
				UserAction.Logout -> updateAuthorsState(
					updateRecipes = { recipes ->
						recipes.map { item ->
							item.copy(author = item.author?.copy(isFollow = false))
						}.toImmutableList()
					},
					updateMaterials = { materials -> materials.resetAuthorsFollow() }
				)
				is UserAction.Subscribe -> applyAuthorFollowChange(value)
			}
		}

		/**
		 * Only items whose author id matches get the target follow value; all others are kept as
		 * they are.
		 */
		private fun applyAuthorFollowChange(value: UserAction.Subscribe) {
			updateAuthorsState(
				updateRecipes = { recipes ->
					recipes.map { item ->
						if (item.author?.id == value.authorId) {
							item.copy(author = item.author?.copy(isFollow = value.target))
						} else {
							item
						}
					}.toImmutableList()
				},
				updateMaterials = { materials -> materials.updateAuthorFollow(value.authorId, value.target) }
			)
		}

		/**
		 * Applies both transforms to the latest state. A list that was never loaded stays null,
		 * and a missing materials section stays null.
		 */
		private fun updateAuthorsState(
			updateRecipes: (ImmutableList<MenuDayItem>) -> ImmutableList<MenuDayItem>,
			updateMaterials: (ImmutableList<MaterialItem>) -> ImmutableList<MaterialItem>
		) {
			val recipes = stateFlow.value.weekDayRecipesState.recipes?.value
				?.let(updateRecipes)
				?.toImmutableList()
				?.let { MenuDayRecipes(it) }
			val materials = stateFlow.value.additionalMaterialsState?.items?.value
				?.let(updateMaterials)
				?.let { AdditionalMaterials(it) }
			dispatch(
				WelneVioAction.Data(
					state = stateFlow.value.copy(
						weekDayRecipesState = stateFlow.value.weekDayRecipesState.copy(
							recipes = recipes
						),
						additionalMaterialsState = stateFlow.value.additionalMaterialsState?.copy(
							items = materials
						)
					)
				)
			)
		}
	}

	/**
	 * These explicit overrides forward to the interactor, just as the class delegation would.
	 */
	override suspend fun fetchRecipeList(urlPart: String, maxPerPage: Int) =
		interactor.fetchRecipeList(urlPart, maxPerPage)

	override suspend fun fetchRecipeDetails(urlPart: String, maxPerPage: Int) =
		interactor.fetchRecipeDetails(urlPart, maxPerPage)

	/**
	 * Returns without dispatching when there is no materials section or no day config, which
	 * leaves isLoading as it was.
	 */
	private suspend fun loadAdditionalMaterialsRunner(state: WelneVioState) {
		val additionalMaterialsState = state.additionalMaterialsState ?: return
		val config = additionalMaterialsState.menuDayConfig ?: return
		val items = interactor.fetchRecipeList(
			urlPart = config.urlPart,
			maxPerPage = config.maxPerPage
		)

		// An empty result sets additionalMaterialsState to null, which drops the section.
		// Everything else comes from the latest state.
		dispatch(
			WelneVioAction.Data(
				stateFlow.value.copy(
					additionalMaterialsState = if (items.isNotEmpty()) {
						additionalMaterialsState.copy(
							isLoading = false,
							isError = false,
							items = AdditionalMaterials(items.toImmutableList())
						)
					} else {
						null
					}
				)
			)
		)
	}

	/**
	 * The user id comes from author.id, while the feed key is built from the separate type and
	 * authorId arguments. The second event argument is always null.
	 */
	fun sendAuthorTapAnalytics(
		author: Material.Author,
		authorId: Int?,
		type: String?
	) {
		publicProfileAnalytics.onEvent(
			ProfileAnalytics.ProfileEvent.AuthorBlockClick(
				author.id.toString(),
				null,
				ContentKeys.keyFor(type, authorId),
				Screen.WEEKLY_MENU,
				ClickLocation.MATERIAL_CARD
			)
		)
	}

	companion object {
		/**
		 * Locale language for the month names in the week range.
		 */
		private const val LANGUAGE = "ru"
		private const val FORMAT_START_WEEK = "dd MMMM"
		private const val FORMAT_END_WEEK = "dd MMMM yyyy"
		/**
		 * Pause in milliseconds before recipes are published.
		 */
		private const val DELAY = 10L
	}
}
