package dorberix

import ingredients.IngredientGroup
import ingredients.OptionalIngredients
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

abstract class AdditionItemsMapper {

    companion object {
        /**
         * Builds the initial selection, with each product tagged by its group name. A null main
         * name becomes an empty string.
         */
        fun map(group: IngredientGroup?, optionalIngredients: OptionalIngredients): PersistentList<SelectedProduct> {
            return buildList {
                // With no main group or no main ingredients, the result is empty and optional
                // groups are skipped too.
                if (group != null && group.ingredients != null) {
                    val groupName = group.name.orEmpty()
                    addAll(group.ingredients.map { SelectedProduct(it.id, groupName) })
                    optionalIngredients.groups.forEach { opt ->
                        addAll(opt.ingredients.map { SelectedProduct(it.id, opt.name) })
                    }
                }
            }.toPersistentList()
        }
    }
}
