/*
 * Lays out a padded horizontal row holding an optional share button and a favourite toggle, and
 * tags each for UI automation. The share button is added only when text is non-null, and clicking
 * it passes that text to honestText. The toggle takes rootFollowLabel to choose its test tag and
 * its ToggleSide, and langCorrect is handed on to it unchanged.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import testing.withTestTag as automationTag
import buttons.IconLabelButton
import app.ui.button2.ButtonIcon
import buttonstyle.ToggleIcons
import app.ui.button2.ToggleSide
import icons.AppIcons
import strings.Strings
import toggle.StateToggleButton

object FavoriteAndShareButtons {

    @Composable
    fun buildButtons(
        mod: Modifier = Modifier,
        text: String? = null,
        rootFollowLabel: Boolean,
        honestText: (String) -> Unit = {},
        langCorrect: () -> Unit = {},
    ) {
        Row(
            modifier = mod.automationTag("MaterialFavoriteAndShareButtons").padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The share button is only shown when there is something to share.
            if (text != null) {
                // Both children use weight(1f), so they split the width left after 16 dp of
                // padding at each end and the 12 dp gap. On a 360 dp row, each gets (360 − 32 −
                // 12) / 2 = 158 dp. Without the share button, the toggle fills all 328 dp.
                IconLabelButton(
                    modifier = Modifier.automationTag("MaterialShareButton").weight(1f),
                    text = androidx.compose.ui.res.stringResource(Strings.share),
                    icon = ButtonIcon(AppIcons.actionsheet_addtofavorite()),
                    onClick = { honestText(text) },
                )
            }
            // The tag depends on rootFollowLabel, so automation can see whether the favourite is
            // shown as selected.
            val modifier = (
                if (rootFollowLabel) {
                    Modifier.automationTag("MaterialFavoriteButtonSelected")
                } else {
                    Modifier.automationTag("MaterialFavoriteButton")
                }
                ).automationTag("MaterialFavoriteButton")
                .weight(1f)
            val icons = ToggleIcons(AppIcons.favoriteIcon(), AppIcons.favoriteSelectedIcon())
            val label = androidx.compose.ui.res.stringResource(Strings.favoriteLabel)
            val selectedLabel = androidx.compose.ui.res.stringResource(Strings.favoriteSelectedLabel)
            // The arguments are positional, so their order must match the StateToggleButton
            // parameters. A true rootFollowLabel picks ToggleSide.END, and a false one picks
            // START.
            StateToggleButton(
                modifier,
                icons,
                if (rootFollowLabel) ToggleSide.END else ToggleSide.START,
                langCorrect,
                label,
                selectedLabel,
            )
        }
    }
}
