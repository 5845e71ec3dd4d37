package app.materialtype

import app.materials4.MaterialTypeFilterRadioButton

/**
 * Every material type filter, in the order the sealed class declares them.
 */
fun materialTypeFilters(): List<MaterialTypeFilterRadioButton> = listOf(
    MaterialTypeFilterRadioButton.AllFilter,
    MaterialTypeFilterRadioButton.NewsFilter,
    MaterialTypeFilterRadioButton.RecipesFilter,
    MaterialTypeFilterRadioButton.ArticlesFilter,
    MaterialTypeFilterRadioButton.ProductsFilter,
)
