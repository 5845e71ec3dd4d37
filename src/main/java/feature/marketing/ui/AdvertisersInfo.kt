/*
 * Lays out each advertiser's menu text as body-styled labels in a row that wraps onto new lines,
 * with the labels packed toward the end edge of the row.
 */
package feature.marketing.ui

import advertiser.AdvertiserInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import app.ui.components3.StyledText
import kotlinx.collections.immutable.ImmutableList
import ui2.AppTheme

@Composable
internal fun AdvertisersInfo(modifier: Modifier = Modifier, advertisersInfo: ImmutableList<AdvertiserInfo>) {
    // Labels that overflow the width wrap to a new line: 12dp separates labels within a line and
    // 4dp separates wrapped lines, and an empty list draws nothing.
    FlowRow(
        modifier = modifier,
        mainAxisAlignment = FlowMainAxisAlignment.End,
        mainAxisSpacing = 12.dp,
        crossAxisSpacing = 4.dp,
        content = {
            advertisersInfo.forEach {
                // A null menuText still produces an empty label, which keeps its place and spacing
                // in the row.
                val text = it.menuText.orEmpty()
                StyledText(
                    text = text,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.onSurface,
                )
            }
        }
    )
}
