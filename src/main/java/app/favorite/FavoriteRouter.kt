package app.favorite

import app.materials4.MaterialTypeFilterRadioButton

/** Navigation out of the favorites screen (DefaultFavoriteRouter). */
interface FavoriteRouter {
    fun openMaterial(materialId: Int, type: String)

    fun openMaterialTypeFilter(materialTypeFilter: MaterialTypeFilterRadioButton)
}
