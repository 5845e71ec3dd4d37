/*
 * Renders the weekly menu header from WelneVioCommonState, top to bottom: a cropped cover image,
 * then the title, date, collapsible description, a horizontal row of day chips and the selected
 * day's heading. Each optional state field is skipped when it or its value is null, so that
 * section is simply not emitted. The only output is the day callback, which receives a DaySelected
 * command built from the tapped day; nothing here changes the state.
 */
package welnevio.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chips.ChipWithStates as chipWithStatesContent
import app.collapsible.CollapsibleState
import app.collapsible.SimpleCollapsibleLayout as collapsibleLayout
import kotlinx.collections.immutable.ImmutableList
import app.imageloader2.AsyncImage as remoteImage
import app.resources.R
import testing.withTestTag as autoTestTag
import ui2.AppTheme
import app.ui.button2.ToggleSide
import app.ui.components3.StyledText as styledText
import app.valsarel.MenuDay
import app.valsarel.WelneVioCommonState
import ru.x5.feature_weekly_menu.presentation.app.mvi.WelneVioCommand

/**
 * The caller's modifier is applied only to the text sections. The cover and the day row leave it
 * out so they can span the full width. Several siblings are emitted, so call this from a
 * column-like parent.
 */
@Composable
fun WelneVioCommonState.drawWelneVio(
    modifier: Modifier,
    onDaySelected: (WelneVioCommand) -> Unit = {}
) {
    // This is called even when the URL is null, so the 275dp-high slot is still laid out.
    drawLabelText(
        menuCoverUrl?.value,
        Modifier.autoTestTag("WelneVioMainCoverImage").fillMaxWidth().height(275.dp)
    )
    menuTitle?.value?.let {
        // The test tag comes before the caller's modifier and the padding comes last, so this top
        // padding adds to whatever spacing the caller supplies.
        drawTitleText(it, Modifier.autoTestTag("WelneVioTitle").then(modifier).padding(top = 16.dp))
    }
    menuDescription?.value?.let {
        drawDateText(it, Modifier.autoTestTag("WelneVioDate").then(modifier).padding(top = 8.dp))
    }
    menuFullDescription?.value?.let {
        drawDescriptionBody(it, Modifier.autoTestTag("WelneVioDescription").then(modifier).padding(top = 16.dp))
    }
    weekDays?.value?.let {
        // Only top padding is set on the row. The horizontal insets come from the first and last
        // chips instead.
        drawDaysList(it, Modifier.padding(top = 32.dp), onDaySelected)
    }
    selectedDayName?.value?.let {
        drawSelectedDayTitleText(it, modifier.padding(top = 32.dp))
    }
}

@Composable
private fun drawLabelText(imageUrl: String?, modifier: Modifier) {
    remoteImage(modifier, imageUrl, contentScale = ContentScale.Crop)
}

@Composable
private fun drawTitleText(text: String, modifier: Modifier = Modifier) {
    styledText(modifier, text, AppTheme.typography.title)
}

@Composable
private fun drawDescriptionBody(description: ImmutableList<String>, modifier: Modifier) {
    // An empty description list renders nothing, not even the show-more link.
    if (description.isNotEmpty()) {
        // The state starts as MEASURING and is kept by rememberSaveable, so an expanded
        // description stays expanded after the activity is recreated.
        val collapsibleState = rememberSaveable { mutableStateOf(CollapsibleState.MEASURING) }
        val collapse = { collapsibleState.value = CollapsibleState.COLLAPSED }
        val expand = { collapsibleState.value = CollapsibleState.EXPANDED }
        collapsibleLayout(
            modifier.animateContentSize(),
            3,
            collapsibleState.value,
            collapse,
            {
                for (line in description) {
                    // Each line becomes its own text element with a minimum height of 24dp.
                    styledText(Modifier.sizeIn(minHeight = 24.dp), line, AppTheme.typography.body)
                }
            },
            {},
            {
                // Tapping show more only sets EXPANDED. Nothing in this function sets COLLAPSED
                // again after that, apart from the collapse callback handed to the layout.
                styledText(
                    modifier = Modifier
                        .autoTestTag("WelneVioDescriptionShowMore")
                        .padding(top = 8.dp)
                        .clickable { expand() },
                    text = stringResource(R.string.show_more),
                    color = AppTheme.colors.accent,
                    style = AppTheme.typography.link
                )
            }
        )
    }
}

@Composable
private fun drawDateText(text: String, modifier: Modifier) {
    styledText(
        modifier = modifier,
        text = text,
        color = AppTheme.colors.secondaryText,
        style = AppTheme.typography.body
    )
}

@Composable
private fun drawSelectedDayTitleText(text: String, modifier: Modifier) {
    styledText(
        Modifier.autoTestTag("WelneVioSelectedDayTitle").then(modifier),
        text,
        AppTheme.typography.subtitle
    )
}

@Composable
private fun drawDaysList(
    days: ImmutableList<MenuDay>,
    modifier: Modifier,
    onDaySelected: (WelneVioCommand) -> Unit
) {
    // With no days, neither the scroll effect nor the row is created.
    if (days.isNotEmpty()) {
        val scrollState = rememberLazyListState()
        // Scroll the row to the selected day once it appears.
        LaunchedEffect(Unit) {
            val daySelectedIndex = days.indexOfFirst { it.isSelected }
            scrollState.scrollToItem(daySelectedIndex)
        }
        LazyRow(
            modifier = Modifier.autoTestTag("WelneVioDaysContainer").then(modifier),
            state = scrollState,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            itemsIndexed(days) { index, day ->
                var dayModifier: Modifier = Modifier
                // The 16dp insets on the first and last chips line the row up with the text
                // sections when it is at rest, while the scrolled content still reaches the screen
                // edges.
                if (index == 0) {
                    dayModifier = dayModifier.padding(start = 16.dp)
                } else if (index == days.lastIndex) {
                    dayModifier = dayModifier.padding(end = 16.dp)
                }
                // A selected day is shown with ToggleSide.END and every other day with START. The
                // content description is the position as text, for example "0" for the first chip.
                chipWithStatesContent(
                    modifier = dayModifier,
                    text = day.name,
                    buttonState = if (day.isSelected) ToggleSide.END else ToggleSide.START,
                    onClick = { onDaySelected(WelneVioCommand.DaySelected(day)) },
                    contentDescription = index.toString()
                )
            }
        }
    }
}
