/*
 * Turns one main ingredient group and its optional groups into a flat list of selected products,
 * each tagged with the title of the group it came from.
 */
package dorberix

import app.edge.IngredientsBlock as IngredientGroup
import app.edge.OptionalIngredients
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

abstract class AdditionItemsMapper {

    companion object {
        fun map(group: IngredientGroup?, optionalIngredients: OptionalIngredients): PersistentList<SelectedProduct> {
            return buildList {
                // Optional groups are added only when the main group and its ingredient list are
                // both present; otherwise the result is empty. A null main title becomes an empty
                // name.
                if (group != null && group.ingredients != null) {
                    val groupName = group.title.orEmpty()
                    addAll(group.ingredients.map { SelectedProduct(it.id, groupName) })
                    optionalIngredients.groups.forEach { opt ->
                        addAll(opt.ingredients.map { SelectedProduct(it.id, opt.title) })
                    }
                }
            }.toPersistentList()
        }
    }
}
