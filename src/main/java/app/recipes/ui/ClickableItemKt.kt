/*
 * Renders one RecipeKind as a tappable card, with its icon above a centered label; both come from
 * the item's resource ids. Styling defaults come from AppTheme, and callers may override them. A
 * tap hands the same item back through onClick, so a list can share one handler.
 */
package app.recipes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.recipe.model.RecipeKind
import app.ui.card.ClickableCardView
import app.ui.components3.StyledText
import ui2.AppTheme

/**
 * A null textStyle is allowed. The label then falls back to TextStyle.Default, not to the caption
 * default.
 */
@Composable
public fun ClickableItemCard(modifier: Modifier = Modifier, item: RecipeKind, textStyle: TextStyle? = AppTheme.typography.caption, shape: Shape = AppTheme.shapes.card, backgroundColor: Color = AppTheme.colors.cardBackground, onClick: (RecipeKind) -> Unit = {}) {
    // The item key becomes the test tag before the caller's modifier is chained on, so each card
    // can be found in tests by its key.
    ClickableCardView(
        modifier = Modifier.testTag(item.key).then(modifier),
        onClick = { onClick(item) },
        color = backgroundColor,
        elevation = 12.dp,
        shape = shape,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        ) {
            // The icon has no content description, so the label below is the card's only text.
            Image(
                painter = painterResource(item.iconResId),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Labels longer than two lines end in an ellipsis, which keeps card heights bounded.
            StyledText(
                text = stringResource(item.labelResId),
                style = textStyle ?: TextStyle.Default,
                textAlign = TextAlign.Center,
                maxLines = 2,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
