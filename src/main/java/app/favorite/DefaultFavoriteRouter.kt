package app.favorite

import app.materials4.MaterialTypeFilterRadioButton
import navigation.Destination
import navigation.Navigator

/**
 * Holds no state, so building a fresh instance on each composition changes nothing.
 */
class DefaultFavoriteRouter : FavoriteRouter {

    override fun openMaterial(materialId: Int, type: String) {
        Navigator.open(Destination.MaterialDetails.createRoute(materialId, type))
    }

    override fun openMaterialTypeFilter(materialTypeFilter: MaterialTypeFilterRadioButton) {
        // The filter is reached with navigate, not open, and passes "favorite" as its second route
        // argument.
        Navigator.navigate(Destination.MaterialTypeFilter.createRoute(materialTypeFilter.id, "favorite"))
    }
}
