package app.search.selector

import app.analytics2.SearchTracker
import app.core3.TrackScreenContent
import app.dispatch.ActionDispatcher
import app.dispatch.FragmentUtils
import app.filter.ui.FilterComposables
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.SearchFiltersScreen
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.search.filters.SearchFiltersHandler
import search.filters.SearchFiltersStore
import search.filters.SearchFilterEvent
import search.filters.SearchFiltersState
import app.ui.card.SwitchDispatcher
import ad.banner.LazyFactory
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import search.filters.ui.FilterSelectionHandler

object SearchSelectorComposables {

  private val composableLambda: Function3<*, *, *, *> = androidx.compose.runtime.internal.composableLambdaInstance(-1630313601, false, SwitchDispatcher(24))

  fun showSelectorScreen(bsEntry: e9.j_2, composer: Composer, i: Int) {
    composeSelectorScreen(bsEntry, composer, i)
  }

  fun onItemClick(dispatch: (SearchFilterEvent) -> Unit, tracker: SearchTracker, item: FilterOption, group: FilterGroup) {
    handleItemSelected(dispatch, group, tracker, item)
  }

  fun onCloseClick() {
    dismissSheet()
  }

  fun onEvent(handler: SearchFiltersHandler, store: SearchFiltersStore, event: SearchFilterEvent) {
    dispatchEvent(handler, store, event)
  }

  fun getComposableLambda(): Function3<*, *, *, *> = composableLambda

  /**
   * Pops itself when no search filters screen is in the back stack or the FILTER_GROUP argument
   * matches no group, since there is then no store or group to show.
   */
  private fun composeSelectorScreen(bsEntry: e9.j_2, parentComposer: Composer, i: Int) {
    val composer = parentComposer as Composer
    val empty = Composer.Empty
    val unit = Unit
    // The filters store lives in the back stack entry of the search filters screen.
    val backStackList = NavDispatcher.getCurrentBackStackList()?.get()
    val navEntry = backStackList?.firstOrNull { it.c.c.e == SearchFiltersScreen.path() }
    // Without the search filters entry there is no store to read, so this screen leaves instead of
    // rendering.
    if (navEntry == null) {
      composer.startReplaceGroup(-1182094568)
      var backEffect = composer.rememberedValue()
      if (backEffect == empty) {
        val dismiss: suspend CoroutineScope.() -> Unit = { NavDispatcher.popBackStack() }
        backEffect = dismiss
        composer.updateRememberedValue(backEffect)
      }
      j1.j_2.f(composer, unit, backEffect as suspend CoroutineScope.() -> Unit)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1182022493)
      composer.endReplaceGroup()
    }
    // The group id comes from the FILTER_GROUP route argument registered in
    // SearchSelectorNavigation.registerSelectorRoute.
    val arg = bsEntry.i.a()?.getString(ArgName.FILTER_GROUP.key)
    composer.startReplaceGroup(-1614864554)
    val extras = sa.t_2.q(navEntry!!)
    val koinScope = rv.b_2.a(composer)
    val storeVM = xv.c_2.R(
      SearchFiltersStore::class,
      navEntry.viewModelStore, null, extras, null, koinScope, null
    ) as SearchFiltersStore
    composer.endReplaceGroup()
    val stateResult = j1.j_2.o(storeVM.store.state, composer, 0).value as SearchFiltersState
    // Groups are matched by type id, so the argument must equal a group's type.id, not its title.
    val group = stateResult.searchState.searchFilterGroups.firstOrNull { it.type.id == arg }
    // An unknown or absent group id closes the screen.
    if (group == null) {
      composer.startReplaceGroup(-1181605512)
      var missingGroupEffect = composer.rememberedValue()
      if (missingGroupEffect == empty) {
        val dismiss: suspend CoroutineScope.() -> Unit = { NavDispatcher.popBackStack() }
        missingGroupEffect = dismiss
        composer.updateRememberedValue(missingGroupEffect)
      }
      j1.j_2.f(composer, unit, missingGroupEffect as suspend CoroutineScope.() -> Unit)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1181533437)
      composer.endReplaceGroup()
    }
    val trackerKey = FragmentUtils.beginKoinInject(composer, -1168520582, composer, -1633490746)
    var changed = composer.changed(null) or composer.changed(trackerKey)
    var trackerValue = composer.rememberedValue()
    if (changed || trackerValue == empty) {
      trackerValue = FragmentUtils.resolveKoinInject(SearchTracker::class.java, trackerKey, null, null, composer)
    }
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    val tracker = trackerValue as SearchTracker
    // Only the kitchen group reports its own screen view, using the same screen that
    // reportSelectedFilter names.
    if (group?.type == FilterType.KITCHEN_GROUP) {
      composer.startReplaceGroup(931721863)
      TrackScreenContent(Screen.SEARCH_KITCHEN_BOTTOM_SHEET, null, false, composer, 6, 6)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1181270154)
      composer.endReplaceGroup()
    }
    val handlerKey = FragmentUtils.beginKoinInject(composer, -1168520582, composer, -1633490746)
    changed = composer.changed(null) or composer.changed(handlerKey)
    var handlerValue = composer.rememberedValue()
    if (changed || handlerValue == empty) {
      handlerValue = FragmentUtils.resolveKoinInject(SearchFiltersHandler::class.java, handlerKey, null, null, composer)
    }
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    val handler = handlerValue as SearchFiltersHandler
    // The selection handler is rebuilt only when the handler or the store instance changes.
    val handlerChanged = composer.changedInstance(handler) or composer.changedInstance(storeVM)
    var selectValue = composer.rememberedValue()
    if (handlerChanged || selectValue == empty) {
      selectValue = FilterSelectionHandler(handler, storeVM, 2)
      composer.updateRememberedValue(selectValue)
    }
    val onSelect = selectValue as (SearchFilterEvent) -> Unit
    // The item callback depends on the selection callback, the group and the tracker, and is
    // rebuilt when any of them changes.
    val dispatcherChanged = composer.changed(onSelect) or composer.changed(group!!) or composer.changedInstance(tracker)
    var dispatcherValue = composer.rememberedValue()
    if (dispatcherChanged || dispatcherValue == empty) {
      dispatcherValue = ActionDispatcher(onSelect, group, tracker, 25)
      composer.updateRememberedValue(dispatcherValue)
    }
    val actionDispatcher = dispatcherValue as (FilterOption) -> Unit
    // The close callback takes no inputs, so it is built only when nothing is stored yet.
    var closeValue = composer.rememberedValue()
    if (closeValue == empty) {
      closeValue = LazyFactory(29)
      composer.updateRememberedValue(closeValue)
    }
    FilterComposables.SelectorListScreen(group, actionDispatcher, closeValue as () -> Unit, composer, 384)
  }

  private fun dispatchEvent(handler: SearchFiltersHandler, store: SearchFiltersStore, event: SearchFilterEvent) {
    handler.handle(store, event)
  }

  /**
   * Toggles the option, reports it and closes the sheet, in that order.
   */
  private fun handleItemSelected(dispatch: (SearchFilterEvent) -> Unit, group: FilterGroup, tracker: SearchTracker, item: FilterOption) {
    dispatch.invoke(SearchFilterEvent.ToggleFilter(item.id, item.title, group, false))
    // Tracking reads item.isSelected from the option passed in, which holds the state before this
    // toggle. A click on an unselected option therefore counts as a selection.
    SearchSelectorNavigation.trackFilterSelection(item, tracker, group)
    NavDispatcher.popBackStack()
  }

  private fun dismissSheet() {
    NavDispatcher.popBackStack()
  }
}
