/*
 * Supplies reusable list entries for the search screen, where each LazyListScope extension adds
 * exactly one item holding one composable, so the entries appear in the order the caller invokes
 * them. A preview renders the whole search screen from an initial query with empty callbacks.
 */
package app.search.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.materials4.MaterialTypeFilterRadioButton
import app.recipes.ResourceIds
import app.search.query.SearchQuery
import testing.withTestTag as testTagId
import app.ui.components3.StyledText as AppText
import androidx.compose.ui.res.stringResource as x0
import search.result.mvi.SearchResultsState
import ui2.AppTheme

internal object HomeItems {

    fun LazyListScope.titleItem() {
        item {
            SearchTitle()
        }
    }

    /**
     * Title item for the news section.
     */
    fun LazyListScope.newsTitleItem() {
        // The two padding calls stack, giving 16dp on each side and 16dp above with none below;
        // the tag "NewsTitle" lets tests find this text.
        item {
            AppText(
                modifier = Modifier
                    .testTagId("NewsTitle")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                text = x0(ResourceIds.newsTitle),
                style = AppTheme.typography.title
            )
        }
    }

    /**
     * Spacer item used as a gap between sections.
     */
    fun LazyListScope.spacerItem() {
        item {
            // Only the height is set, so this item adds a 12dp vertical gap without taking any
            // width.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Preview of the search screen with no-op callbacks.
     */
    @Preview
    @Composable
    fun searchScreenPreview() {
        // Each lambda's underscores match the parameter count SearchScreen expects; the error
        // message and advertisement are null, and the filter is AllFilter.
        SearchScreen(
            state = SearchResultsState(SearchQuery.initial()),
            onKeywordClick = { _, _ -> },
            errorMessage = null,
            onSearchInputChanged = { },
            onSuggesterClicked = { _, _, _ -> },
            materialFilter = MaterialTypeFilterRadioButton.AllFilter,
            onMaterialClick = { _, _, _ -> },
            onMoreMaterialClick = { _, _, _ -> },
            advertisement = null,
            onFilterRadioButtonClick = { _, _ -> },
            onClearClick = { }
        )
    }
}
