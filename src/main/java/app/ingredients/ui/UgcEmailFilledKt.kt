/*
 * Draws a full-width card that shows a title label, an email value and an edit icon in one row,
 * where tapping anywhere on the row calls onChangeClick. The isTitleAlt flag picks one of two
 * title strings. Sizes are chosen so that the parts add up to the card height. Test tags on the
 * card, title, value and icon let UI tests find each part.
 */
package app.ingredients.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import testing.withTestTag as autotestTag
import app.ui.card.AppCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import app.ui.components3.StyledText as AppText
import ui2.AppTheme
import app.recipe.form.PhotoDefaults

/**
 * Returns Unit through unitValue. EmailFilledView uses it as the do-nothing default for
 * onChangeClick.
 */
public fun emptyResult(): Unit = unitValue()

private fun unitValue(): Unit = Unit

@Composable
public fun EmailFilledView(
    modifier: Modifier = Modifier,
    emailText: String,
    isTitleAlt: Boolean,
    onChangeClick: () -> Unit = { emptyResult() }
) {
    // The card's height is fixed at 64dp, so neither text can make it grow.
    AppCard(
        modifier = modifier.fillMaxWidth().height(64.dp).autotestTag("UgcEmailFilledView"),
        backgroundColor = AppTheme.colors.cardBackground,
        cornerRadius = 12.dp
    ) {
        // The click area covers the whole row, so tapping the text works the same as tapping the
        // icon. Remembering the interaction source keeps one instance across recompositions. The
        // 16dp padding on each side plus the 32dp height gives 16 + 32 + 16 = 64dp, the card's
        // height.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onChangeClick
                )
                .padding(16.dp)
                .height(32.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            // weight(1f) gives the text box all the row width that the 24dp icon leaves over, and
            // the 12dp end padding keeps the text off the icon.
            Box(
                modifier = Modifier.padding(end = 12.dp).fillMaxHeight().weight(1f),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().align(androidx.compose.ui.Alignment.Center),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                    verticalAlignment = androidx.compose.ui.Alignment.Top
                ) {
                    val title = if (isTitleAlt) {
                        androidx.compose.ui.res.stringResource(PhotoDefaults.emailTitleAlt)
                    } else {
                        androidx.compose.ui.res.stringResource(PhotoDefaults.emailTitle)
                    }
                    AppText(
                        modifier = Modifier.autotestTag("UgcEmailFilledViewTitle"),
                        text = title,
                        style = AppTheme.typography.caption,
                        maxLines = 1,
                        color = AppTheme.colors.textPrimary
                    )
                    // The value takes the width left after the title and starts 12dp from it. A
                    // long email is cut to one line and ends in an ellipsis, while the title keeps
                    // its full width.
                    AppText(
                        modifier = Modifier.fillMaxWidth().padding(start = 12.dp).weight(1f)
                            .autotestTag("UgcEmailFilledViewValue"),
                        text = emailText,
                        style = AppTheme.typography.body,
                        maxLines = 1,
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The icon has no content description and no click handler of its own, because the row
            // carries the click. A 4dp vertical padding on each side plus the 24dp size gives 4 +
            // 24 + 4 = 32dp, the row's content height.
            Icon(
                painter = androidx.compose.ui.graphics.vector.rememberVectorPainter(Icons.Default.Edit),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 4.dp).size(24.dp)
                    .autotestTag("UgcEmailFilledViewChangeValueBtn"),
                tint = AppTheme.colors.iconTint
            )
        }
    }
}
