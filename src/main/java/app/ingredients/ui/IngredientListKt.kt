/*
 * Renders a recipe form's ingredients section as lazy-list items: a header, one reorderable row
 * per ingredient, and a footer with an add button and divider. The header shows a title and an
 * optional caption whose string resource comes from ingredients.state. Each row shows a drag
 * handle, a bordered summary of product title, amount and measure, and a delete button. Dragging
 * uses the caller's ReorderableLazyListState, and haptic feedback fires when a drag starts and
 * stops. Adding and deleting are only reported through the callbacks; no list is changed here.
 */
package app.ingredients.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat
import app.recipe.form.IngredientList
import app.recipe.form.PhotoDefaults
import testing.withTestTag as uiTestTag
import ui2.AppTheme
import app.ui.text.StyledAnnotatedText
import app.ui.components3.StyledText
import icons.AppIcons
import app.ui.ingredient.UgcIngredient
import java.math.BigDecimal
import java.math.BigInteger
import sh.calvin.reorderable.ReorderableItem
import app.ingredients.ui.divider as IngredientsDivider
import sh.calvin.reorderable.ReorderableLazyListState

@Composable
private fun ingredientSummary(ingredient: UgcIngredient) {
    // The title span ends with ", " so the body span reads on from it, giving title, then amount
    // and measure label.
    val text = buildAnnotatedString {
        withStyle(AppTheme.typography.titleStyle.toSpanStyle()) {
            append(ingredient.product.title)
            append(", ")
        }
        withStyle(AppTheme.typography.bodyStyle.toSpanStyle()) {
            val amount = ingredient.measureCount
            // When measureCount is null, the amount and its trailing space are left out, and only
            // the measure label follows the title.
            if (amount != null) {
                // Amount as plain text without trailing zeros
                val decimal = BigDecimal(amount.toFloat().toString())
                // Going through the float's string gives its short decimal form, not its exact
                // binary value. For example, 2.0 becomes "2.0", is stripped to 2 and prints "2".
                // 100 strips to 1E+2, but toPlainString prints "100". Zero is built directly, so
                // it always prints "0".
                append(
                    (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                    else decimal.stripTrailingZeros()).toPlainString()
                )
                append(" ")
            }
            append(ingredient.measure.label)
        }
    }
    StyledAnnotatedText(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
        text = text,
        style = AppTheme.typography.titleStyle,
    )
}

@Composable
private fun IngredientRow(modifier: Modifier = Modifier, ingredient: UgcIngredient, onDelete: () -> Unit) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(16.dp))
        Image(
            painter = painterResource(AppIcons.dragHandle),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp).size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.border),
        )
        // weight(1f) gives the summary box all the width left between the drag handle and the
        // delete button.
        Box(
            Modifier
                .border(1.dp, SolidColor(AppTheme.colors.border), RoundedCornerShape(4))
                .background(AppTheme.colors.surface)
                .wrapContentHeight()
                .padding(16.dp)
                .weight(1f)
        ) {
            ingredientSummary(ingredient)
        }
        // onDelete takes no argument because the caller's lambda already holds the ingredient for
        // this row.
        IconButton(
            onClick = { onDelete() },
            modifier = Modifier.uiTestTag("UgcIngredientDeleteBtn"),
        ) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
        Spacer(Modifier.width(16.dp))
    }
}

fun LazyListScope.ingredientsList(
    modifier: Modifier,
    ingredients: IngredientList,
    onAddIngredientClick: () -> Unit,
    onDeleteIngredientClick: (UgcIngredient) -> Unit,
    state: ReorderableLazyListState,
) {
    item {
        StyledText(
            modifier.padding(bottom = 6.dp).padding(horizontal = 16.dp),
            stringResource(PhotoDefaults.ingredientsTitle),
            AppTheme.typography.bodyStyle,
        )
        // collectAsState recomposes this header whenever ingredients.state emits. A null value
        // hides the caption.
        val maxIngredientsText = ingredients.state.collectAsState().value
        if (maxIngredientsText != null) {
            StyledText(
                Modifier.padding(top = 6.dp).padding(bottom = 6.dp).padding(horizontal = 16.dp),
                stringResource(maxIngredientsText),
                AppTheme.typography.captionStyle,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
    // The key is the ingredient itself and matches the key given to ReorderableItem, so drag state
    // follows the same item as rows move.
    itemsIndexed(ingredients.ingredients, key = { _, item -> item }) { _, ingredient ->
        val view = LocalView.current
        ReorderableItem(state, key = ingredient) { isDragging ->
            val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp)
            // draggableHandle is applied to the whole row's modifier, so a drag can start anywhere
            // on the row, not only on the handle image. The background comes after the shadow, so
            // the lifted row stays opaque over its neighbours.
            IngredientRow(
                Modifier
                    .draggableHandle(
                        onDragStarted = {
                            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                        },
                        onDragStopped = {
                            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                        },
                    )
                    .shadow(elevation)
                    .background(AppTheme.colors.background)
                    .padding(vertical = 6.dp),
                ingredient,
                { onDeleteIngredientClick(ingredient) },
            )
        }
    }
    item {
        // The Boolean argument is true only while the list holds 500 or fewer items. For example,
        // it is true at 500 and false at 501.
        TextButton(
            Modifier.padding(start = 8.dp).padding(top = 18.dp).uiTestTag("UgcAddIngredientBtn"),
            stringResource(PhotoDefaults.addIngredient),
            ingredients.ingredients.size <= 500,
            onAddIngredientClick,
        )
        // The divider closes the section below the add button.
        IngredientsDivider(Modifier.padding(horizontal = 16.dp).padding(vertical = 16.dp))
    }
}
