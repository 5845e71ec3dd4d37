/*
 * Holds the body of a card as a ColumnScope composable lambda. It is one full-width, vertically
 * centered row that pairs a title and a subtitle, both taken from string resources and styled from
 * AppTheme.
 */
package app.comments3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.material.navigation.R
import app.ui.components3.StyledText as styledText
import testing.withTestTag as autoTestTag
import ui2.AppTheme

object LoginCardComposables {

    // Content of the clickable login card.
    val clickableCard: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One 4 dp inset is shared by both texts so they keep the same top and bottom padding.
            // Only the title also gets a start inset.
            val padding = 4.dp
            // The title uses the button style and the loginButtonText color, and it carries the
            // MaterialLoginButton test tag.
            styledText(
                text = stringResource(R.string.login_card_title),
                color = AppTheme.colors.loginButtonText,
                modifier = Modifier
                    .padding(start = padding, top = padding, bottom = padding)
                    .autoTestTag("MaterialLoginButton"),
                style = AppTheme.typography.button
            )
            // Unlike the title, no color is passed here, and no start inset is added, so the
            // subtitle sits right after the title.
            styledText(
                modifier = Modifier.padding(top = padding, bottom = padding),
                text = stringResource(R.string.login_card_subtitle),
                style = AppTheme.typography.body
            )
        }
    }
}
