/*
 * Shows a heading and a selector field that displays the label of the current material type.
 * Tapping the field only sends MaterialTypeClicked through viewEvent and changes nothing here.
 */
package app.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.materials4.MaterialTypeFilterRadioButton
import commonres.CommonStrings
import app.ui.components3.StyledText
import app.ui.selector.SelectorField
import testing.withTestTag as automationTag
import ui2.AppTheme
import search.filters.SearchFilterEvent

@Composable
fun MaterialTypeFilter(
    modifier: Modifier = Modifier,
    materialViewTypeFilter: MaterialTypeFilterRadioButton,
    viewEvent: (SearchFilterEvent) -> Unit
)
{
    // The caller's modifier applies only to this column; materialViewTypeFilter.id is passed to
    // stringResource, so it must name a string resource.
    Column(modifier = modifier) {
        StyledText(
            text = androidx.compose.ui.res.stringResource(CommonStrings.materialTypeTitle),
            style = AppTheme.typography.heading
        )

        // Shows the current material type; tapping it asks for the material type selection
        SelectorField(
            modifier = Modifier
                .padding(top = 18.dp)
                .automationTag("FiltersMaterialType"),
            text = androidx.compose.ui.res.stringResource(materialViewTypeFilter.id),
            onClick = {
                viewEvent(SearchFilterEvent.MaterialTypeClicked)
            }
        )
    }

}
