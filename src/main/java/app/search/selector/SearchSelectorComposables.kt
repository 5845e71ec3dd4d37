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
import eq.c0_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
import search.filters.ui.FilterSelectionHandler

object SearchSelectorComposables {

  private val composableLambda: Function3<*, *, *, *> = r1.d_2(SwitchDispatcher(24), false, -1630313601)

  fun showSelectorScreen(bsEntry: e9.j_2, composer: p_2, i: Int) {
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
  private fun composeSelectorScreen(bsEntry: e9.j_2, parentComposer: p_2, i: Int) {
    val composer = parentComposer as u_2
    val empty = o_2.a
    val unit = Unit
    // The filters store lives in the back stack entry of the search filters screen.
    val backStackList = NavDispatcher.getCurrentBackStackList()?.get()
    val navEntry = backStackList?.firstOrNull { it.c.c.e == SearchFiltersScreen.path() }
    // Without the search filters entry there is no store to read, so this screen leaves instead of
    // rendering.
    if (navEntry == null) {
      composer.e0(-1182094568)
      var backEffect = composer.P()
      if (backEffect == empty) {
        val dismiss: suspend c0_2.() -> Unit = { NavDispatcher.popBackStack() }
        backEffect = dismiss
        composer.p0(backEffect)
      }
      j1.j_2.f(composer, unit, backEffect as suspend c0_2.() -> Unit)
      composer.r(false)
    } else {
      composer.e0(-1182022493)
      composer.r(false)
    }
    // The group id comes from the FILTER_GROUP route argument registered in
    // SearchSelectorNavigation.registerSelectorRoute.
    val arg = bsEntry.i.a()?.getString(ArgName.FILTER_GROUP.key)
    composer.e0(-1614864554)
    val extras = sa.t_2.q(navEntry!!)
    val koinScope = rv.b_2.a(composer)
    val storeVM = xv.c_2.R(
      SearchFiltersStore::class,
      navEntry.viewModelStore, null, extras, null, koinScope, null
    ) as SearchFiltersStore
    composer.r(false)
    val stateResult = j1.j_2.o(storeVM.store.state, composer, 0).value as SearchFiltersState
    // Groups are matched by type id, so the argument must equal a group's type.id, not its title.
    val group = stateResult.searchState.groups.firstOrNull { it.type.id == arg }
    // An unknown or absent group id closes the screen.
    if (group == null) {
      composer.e0(-1181605512)
      var missingGroupEffect = composer.P()
      if (missingGroupEffect == empty) {
        val dismiss: suspend c0_2.() -> Unit = { NavDispatcher.popBackStack() }
        missingGroupEffect = dismiss
        composer.p0(missingGroupEffect)
      }
      j1.j_2.f(composer, unit, missingGroupEffect as suspend c0_2.() -> Unit)
      composer.r(false)
    } else {
      composer.e0(-1181533437)
      composer.r(false)
    }
    val trackerKey = FragmentUtils.beginKoinInject(composer, -1168520582, composer, -1633490746)
    var changed = composer.g(null) or composer.g(trackerKey)
    var trackerValue = composer.P()
    if (changed || trackerValue == empty) {
      trackerValue = FragmentUtils.resolveKoinInject(SearchTracker::class.java, trackerKey, null, null, composer)
    }
    composer.r(false)
    composer.r(false)
    val tracker = trackerValue as SearchTracker
    // Only the kitchen group reports its own screen view, using the same screen that
    // reportSelectedFilter names.
    if (group?.type == FilterType.KITCHEN_GROUP) {
      composer.e0(931721863)
      TrackScreenContent(Screen.SEARCH_KITCHEN_BOTTOM_SHEET, null, false, composer, 6, 6)
      composer.r(false)
    } else {
      composer.e0(-1181270154)
      composer.r(false)
    }
    val handlerKey = FragmentUtils.beginKoinInject(composer, -1168520582, composer, -1633490746)
    changed = composer.g(null) or composer.g(handlerKey)
    var handlerValue = composer.P()
    if (changed || handlerValue == empty) {
      handlerValue = FragmentUtils.resolveKoinInject(SearchFiltersHandler::class.java, handlerKey, null, null, composer)
    }
    composer.r(false)
    composer.r(false)
    val handler = handlerValue as SearchFiltersHandler
    // The selection handler is rebuilt only when the handler or the store instance changes.
    val handlerChanged = composer.i(handler) or composer.i(storeVM)
    var selectValue = composer.P()
    if (handlerChanged || selectValue == empty) {
      selectValue = FilterSelectionHandler(handler, storeVM, 2)
      composer.p0(selectValue)
    }
    val onSelect = selectValue as (SearchFilterEvent) -> Unit
    // The item callback depends on the selection callback, the group and the tracker, and is
    // rebuilt when any of them changes.
    val dispatcherChanged = composer.g(onSelect) or composer.g(group!!) or composer.i(tracker)
    var dispatcherValue = composer.P()
    if (dispatcherChanged || dispatcherValue == empty) {
      dispatcherValue = ActionDispatcher(onSelect, group, tracker, 25)
      composer.p0(dispatcherValue)
    }
    val actionDispatcher = dispatcherValue as (FilterOption) -> Unit
    // The close callback takes no inputs, so it is built only when nothing is stored yet.
    var closeValue = composer.P()
    if (closeValue == empty) {
      closeValue = LazyFactory(29)
      composer.p0(closeValue)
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
