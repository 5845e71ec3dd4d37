/*
 * Holds one optional main ingredients block and a list of further blocks.
 */
package app.recipe.details

import kotlinx.collections.immutable.persistentListOf
import app.edge.IngredientsBlock

/**
 * Both fields have defaults, so Ingredients() has a null main block and an empty list.
 */
data class Ingredients(
    val mainIngredientsBlock: IngredientsBlock? = null,
    val optionalIngredientsBlocks: List<IngredientsBlock> = persistentListOf()
)
