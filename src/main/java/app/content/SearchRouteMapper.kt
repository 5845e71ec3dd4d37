package app.content

import app.info.SearchParams
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.SearchRoute

object SearchRouteMapper : (SearchRoute) -> SearchParams {
    override fun invoke(searchRoute: SearchRoute): SearchParams {
        // A missing or unrecognised typeSearch gives a null filter. The fields are still built.
        val filter = when (searchRoute.typeSearch) {
            "recipe" -> MaterialTypeFilterRadioButton.Recipe
            "article" -> MaterialTypeFilterRadioButton.Article
            "news" -> MaterialTypeFilterRadioButton.News
            "product" -> MaterialTypeFilterRadioButton.Product
            "all" -> MaterialTypeFilterRadioButton.All
            else -> null
        }
        val data = buildFields(
            searchRoute,
        )
        val params = SearchParams(
            filter = filter,
            fields = data,
        )
        return params
    }
}
