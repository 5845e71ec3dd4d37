/*
 * Converts a SearchRoute into SearchParams. The route's typeSearch string selects a material type
 * filter, and FieldParser builds the remaining filters from the same route.
 */
package app.content

import app.info.SearchParams
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.SearchRoute

object SearchRouteMapper : (SearchRoute) -> SearchParams {
    override fun invoke(searchRoute: SearchRoute): SearchParams {
        // For example, "news" gives NewsFilter, while any unlisted value leaves the filter null.
        val filter = when (searchRoute.typeSearch) {
            "recipe" -> MaterialTypeFilterRadioButton.RecipesFilter
            "article" -> MaterialTypeFilterRadioButton.ArticlesFilter
            "news" -> MaterialTypeFilterRadioButton.NewsFilter
            "product" -> MaterialTypeFilterRadioButton.ProductsFilter
            "all" -> MaterialTypeFilterRadioButton.AllFilter
            else -> null
        }
        val data = FieldParser.buildFields(
            searchRoute,
        )
        val params = SearchParams(
            materialTypeFilter = filter,
            filters = data,
        )
        return params
    }
}
