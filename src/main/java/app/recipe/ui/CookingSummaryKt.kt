/*
 * Draws a full-width card summarising preparation and cooking times: the two time items side by
 * side, a divider, a description line with an info button that calls onNavigate, and a
 * start-cooking button that calls onClick. Test tags on the card and the button let UI tests find
 * them.
 */
package app.recipe.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button2.ButtonIcon
import app.ui.buttons.PrimaryButton
import app.ui.card.AppCard
import icons.AppIcons
import recipe.R
import app.edge.CookingInfo as RecipeSummaryHolder
import testing.withTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

@Composable
public fun cookingSummary(
    modifier: Modifier = Modifier,
    summary: RecipeSummaryHolder,
    onClick: () -> Unit = {},
    onNavigate: () -> Unit = {},
) {
    // The 16dp horizontal padding comes before fillMaxWidth, so the card fills the width left
    // after the outer margins.
    AppCard(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .withTestTag("MaterialCookingTimeCard"),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both items take weight 1f and split the width left after the 16dp spacer evenly;
                // in a 300dp row, each gets 142dp.
                preparationTimeItem(Modifier.weight(1f), summary)
                Spacer(modifier = Modifier.size(16.dp))
                cookingTimeItem(Modifier.weight(1f), summary)
            }

            Divider(
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.divider,
            )

            Row(modifier = Modifier.padding(bottom = 16.dp)) {
                AppText(
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    text = stringResource(R.string.cooking_time_description),
                    style = AppTheme.typography.body,
                )
                // Fixed at 24dp, so the text's weight takes the rest of the row minus its 12dp end
                // padding.
                IconButton(
                    onClick = onNavigate,
                    modifier = Modifier.size(24.dp),
                ) {
                    // contentDescription is null, so accessibility services get no label for this
                    // icon.
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                }
            }

            PrimaryButton(
                modifier = Modifier.fillMaxWidth().withTestTag("MaterialStartCookingButton"),
                text = stringResource(R.string.start_cooking),
                icon = ButtonIcon(AppIcons.play, ButtonIcon.Position.LEFT),
                onClick = onClick,
            )
        }
    }
}
