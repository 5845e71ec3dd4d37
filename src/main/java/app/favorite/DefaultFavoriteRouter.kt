package app.favorite

import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.Route
import app.navigation2.NavDispatcher

/**
 * Holds no state, so building a fresh instance on each composition changes nothing.
 */
class DefaultFavoriteRouter : FavoriteRouter {

    override fun openMaterial(materialId: Int, type: String) {
        NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(materialId, type))
    }

    override fun openMaterialTypeFilter(materialTypeFilter: MaterialTypeFilterRadioButton) {
        // The filter screen gets the filter's singular name and "favorite" as its second route
        // argument.
        NavDispatcher.navigate(Route.ChooseMaterialType.buildPath(materialTypeFilter.singularName, "favorite"))
    }
}
