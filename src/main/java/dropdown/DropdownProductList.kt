/*
 * Shows one ingredient group as a list that folds open and closed. The open state lives only in a
 * remembered local variable. A header tap flips that state and then notifies onHeaderClick. A
 * product tap only reports the product id. Any selection state therefore lives in the caller and
 * is drawn through the header and item slots.
 */
package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.edge.IngredientsBlock
import app.ui.components3.StyledText
import ru.x5.food.R
import ui2.AppTheme

/**
 * An ingredient group that folds open: a header row ([header] slot, the group title and a chevron;
 * a tap calls [onHeaderClick] and folds the list) and, while open, one row per product ([item]
 * slot and the product name; a tap calls [onProductClick] with the product id).
 */
@Composable
fun DropdownProductList(
    group: IngredientsBlock,
    initiallyExpanded: Boolean,
    onProductClick: (Int) -> Unit,
    header: @Composable RowScope.() -> Unit,
    item: @Composable RowScope.(Int) -> Unit,
    onHeaderClick: () -> Unit,
) {
    // remember has no key, so initiallyExpanded is read only on first composition; later changes
    // to the argument are ignored.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // The toggle runs before onHeaderClick in the same click, so a header tap both
                // folds the list and reaches the caller.
                expanded = !expanded
                onHeaderClick()
            }.padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header slot comes first in the row, left of the title.
            header()
            // weight(1f) gives the title all remaining width, which pushes the chevron to the
            // row's end.
            StyledText(modifier = Modifier.weight(1f), text = group.title, style = AppTheme.typography.bodyStyle)
            // The chevron turns 180 degrees while open and rests at 0 while folded.
            Icon(
                painter = painterResource(R.drawable.ic_expand_more),
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 0f),
            )
        }
        // While folded, the product rows are not composed at all.
        if (expanded) {
            // A group with no ingredients shows just its header row, even when expanded.
            group.ingredients.forEach { product ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onProductClick(product.id) }.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The item slot gets the same product id that a row tap sends, so the caller
                    // can draw per-product state such as a check mark.
                    item(product.id)
                    StyledText(text = product.name, style = AppTheme.typography.bodyStyle)
                }
            }
        }
    }
}
