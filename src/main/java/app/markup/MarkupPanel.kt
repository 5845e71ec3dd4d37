/*
 * Renders a blockquote as a rounded card: its children flow in a wrapping row, followed by an
 * author row with name, optional description and a round avatar. The author details come from a
 * BlockquoteAuthorStore obtained per blockquote through Koin. Its state flow is collected, so the
 * author row recomposes whenever the store publishes new values. Tapping the author row is enabled
 * only when the blockquote has an authorId, and the tap forwards that id to the store.
 */
package app.markup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.markup.config.MarkupConfig
import markup.Markup
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import coil3.compose.AsyncImage
import androidx.compose.material3.Text
import icons.AppIcons
import app.core3.thenIf
import ui2.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Markup.MarkupBlockquote.renderPanel(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
    // The ViewModel key is the blockquote's toString(), so blockquotes with equal string forms
    // under the same owner share one store, while differing ones each get their own. The factory
    // receives the blockquote itself and the analytics config.
    val blockquoteAuthorStore = koinViewModel<BlockquoteAuthorStore>(key = toString()) {
        parametersOf(this, markupConfig.analyticsConfig)
    }
    val state by blockquoteAuthorStore.state.collectAsState()

    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .background(AppTheme.colors.surfaceSecondary, RoundedCornerShape(16.dp))
    ) {
        // This inner padding sits inside the background, so the content keeps 16dp from the card's
        // rounded edges.
        Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            FlowRow(modifier = Modifier.wrapContentHeight()) {
                children.forEach { it.render(markupConfig = markupConfig) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .align(Alignment.End)
                    // Only clickable when the quote carries a value to report
                    .thenIf(authorId != null) {
                        clickable {
                            // authorId is read again inside the click lambda and passed through
                            // toInt() before the store reports it.
                            authorId?.let { blockquoteAuthorStore.onBlockquoteClicked(it.toInt()) }
                        }
                    }
            ) {
                // weight(1f, true) makes this column fill all the width left over after the
                // avatar, and End alignment pushes the name and description against the avatar.
                Column(modifier = Modifier.weight(1f, true), horizontalAlignment = Alignment.End) {
                    Text(text = state.name, style = AppTheme.typography.label)
                    state.description?.let { description ->
                        Text(text = description, style = AppTheme.typography.label, textAlign = TextAlign.End)
                    }
                }
                // The placeholder painter is shown while the avatar URL loads; clipping to
                // CircleShape after sizing gives a 40dp circle.
                AsyncImage(
                    modifier = Modifier.padding(start = 16.dp).size(40.dp).clip(CircleShape),
                    model = state.avatarUrl,
                    placeholder = painterResource(AppIcons.avatarPlaceholder),
                    contentDescription = null,
                )
            }
        }
    }
}
