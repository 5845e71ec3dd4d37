package app.recipe.details

import app.defaults.PersistentVector
import app.edge.IngredientsBlock

/**
 * Main block may be null; optional blocks default to empty.
 */
data class Ingredients(
    val mainIngredientsBlock: IngredientsBlock? = null,
    val optionalIngredientsBlocks: List<IngredientsBlock> = PersistentVector.EMPTY
)
