/*
 * Declares the analytics calls made from feed and recipe screens: scroll depth per section,
 * breadcrumb clicks, portion changes, alert and list clicks, icon clicks and order-button clicks.
 * Most take a feed id and screen name, while the alert, list and order calls take a recipe
 * position instead.
 */
package app.feed

import app.analytics2.ContentSourceAnalyticsParams
import app.screens.Screen
import app.search.SearchStatus

interface EventTracker {
    /**
     * Implementations report the name string, so ADD is sent as "add" and REMOVE as "remove".
     */
    sealed class PortionChange(val name: String) {
        data object ADD : PortionChange("add")
        data object REMOVE : PortionChange("remove")
    }

    fun trackAuthorScroll(feedId: String, screen: String, percent: Float)
    fun trackCommentsScroll(feedId: String, screen: String, percent: Float)
    fun trackReadMore(
        feedId: String, screen: String, percent: Float,
        params: ContentSourceAnalyticsParams?
    )
    /**
     * Defaults declared here apply to every implementation, since overrides cannot restate them.
     */
    fun clickOnBreadcrumb(
        feedId: String? = null, screen: String,
        btnText: String,
        searchParams: Map<String, List<String>>? = null,
        sortType: String = SearchStatus.DEFAULT.value
    )
    fun trackIngredientsCalculatorScroll(feedId: String, screen: String, percent: Float)
    fun trackStepByStepRecipe(
        feedId: String, screen: String, percent: Float,
        eventContent: String
    )
    fun trackPortionsChange(changePortions: PortionChange, feedId: String, screen: String)
    fun trackRecipeAlertClose(position: Int)
    fun trackGoToList(position: Int, alert: Boolean)
    fun trackIconClick(feedId: String, screen: String)
    /**
     * screen defaults to Screen.RECIPE.
     */
    fun velmeZaClick(position: Int, screen: Screen = Screen.RECIPE)
}
