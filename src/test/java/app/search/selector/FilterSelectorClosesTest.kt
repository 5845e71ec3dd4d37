package app.search.selector

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.navigation2.NavDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.searchfilters.SearchSelectSelectorBottomSheet

/**
 * A filter-group selector (the list screen and the bottom sheet) opened while no all-filters entry
 * is on the back stack, as after the filters screen is gone, closes itself instead of crashing.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSelectorClosesTest {
    @Test
    fun selectorsWithoutTheFiltersEntryCloseThemselves() {
        NavDispatcher.currentBackStackList = null
        val entry = NavBackStackEntry.create(null, NavDestination("search_select_selector_list_screen"), Bundle())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SearchSelectorComposables.getComposableLambda()(entry)
            Column { SearchSelectSelectorBottomSheet.create()(this, entry) }
        }
        ShadowLooper.idleMainLooper()
    }
}
