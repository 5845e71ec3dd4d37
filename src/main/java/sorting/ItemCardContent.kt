package sorting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The sorting button of the subcategory screen (app.ui.picker.ItemCardContent), shown only while
 * there are products to sort (isAllItemsLoaded: the caller passes "loaded and not all
 * unavailable").
 */
@Composable
fun ItemCardContent(
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
    sortingType: MutableState<SortOption>,
    isAllItemsLoaded: Boolean,
) {
    if (isAllItemsLoaded) {
        app.ui.picker.ItemCardContent(modifier = modifier, onClick = onCardClick, sortingType = sortingType)
    }
}
