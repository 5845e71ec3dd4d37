/*
 * Renders one search filter group as a titled block. Its options, taken through
 * selectLastItems(10), are drawn in a FlowRow as a slider, as allergen chips with icons, or as
 * plain toggle chips. An optional "and more" chip can follow, which asks for a fuller view of the
 * group. Every user action goes upward as a SearchFilterEvent through the viewEvent/onEvent
 * callback, and nothing here changes the group itself. Chip state comes from each
 * FilterOption.selected. The slider instead keeps a remembered position, which is reset whenever
 * the incoming value changes.
 */
package app.filter

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chips.ChipText
import app.chips.ChipWithStates
import app.search.FilterGroup
import app.search.FilterGroup.DisplayType as FilterGroupDisplayType
import app.search.FilterOption
import app.search.FilterType
import search.filters.SearchFilterEvent
import app.search.selectLastItems
import ui2.AppTheme
import androidx.compose.material.Text
import app.ui.button2.ButtonIcon
import app.ui.button2.ToggleSide
import com.google.accompanist.flowlayout.FlowRow
import kotlin.math.roundToInt
import search.filters.ui.AllergenInfo

// Renders allergen chips with their icons
@Composable
private fun ChipsRow(
	group: FilterGroup,
	filters: List<FilterOption>,
	onEvent: (SearchFilterEvent) -> Unit,
) {
	// allergens are rendered with icons
	filters.forEach { item ->
		val testTag = (if (item.selected) "FiltersSelectedChip" else "FiltersUnselectedChip") + item.title
		// Selected options use ToggleSide.END and unselected ones use START. A click sends
		// ToggleFilter with the opposite of the current state. The icon is null when
		// AllergenInfo.getById finds no entry for the id.
		ChipWithStates(
			modifier = Modifier.testTag(testTag),
			text = item.title,
			icon = AllergenInfo.getById(item.id)?.let { ButtonIcon(it.iconRes) },
			buttonState = if (item.selected)
				ToggleSide.END
			else
				ToggleSide.START,
			onClick = {
				onEvent(
					SearchFilterEvent.ToggleFilter(
						id = item.id,
						title = item.title,
						group = group,
						selected = !item.selected,
					),
				)
			},
		)
	}
}

// Composable responsible for rendering a collection of filter options within a group
@Composable
fun FilterGroup.FilterBlockContainer(
	modifier: Modifier = Modifier,
	isDetailed: Boolean,
	viewEvent: (SearchFilterEvent) -> Unit,
) {
	Column(
		modifier = modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.testTag("FiltersBlockContainer"),
	) {
		// The gap under the title shrinks from 16dp to 4dp when the group has no options.
		Text(
			modifier = Modifier
				.testTag("FiltersType")
				.padding(
					bottom = if (options.isEmpty()) 4.dp else 16.dp,
				),
			text = title,
			style = AppTheme.typography.title,
			color = AppTheme.colors.textPrimary,
		)

		FlowRow(
			mainAxisSpacing = 12.dp,
			crossAxisSpacing = 8.dp,
		) {
			// The same visibleFilters list goes to whichever branch renders, so slider indices and
			// chip clicks refer to this list.
			val visibleFilters = selectLastItems(10)

			// need to show a slider for some filters
			if (displayType == FilterGroupDisplayType.SLIDER) {
				SliderFilter(
					group = this@FilterBlockContainer,
					filters = visibleFilters,
					onEvent = viewEvent,
					isDetailed = isDetailed,
				)
			} else if (type == FilterType.ALLERGEN) {
				ChipsRow(
					group = this@FilterBlockContainer,
					filters = visibleFilters,
					onEvent = viewEvent,
				)
			} else {
				visibleFilters.forEach { item ->
					val testTag = (if (item.selected) "FiltersSelectedChip" else "FiltersUnselectedChip") + item.title
					ChipWithStates(
						modifier = Modifier.testTag(testTag),
						text = item.title,
						buttonState = if (item.selected)
							ToggleSide.END
						else
							ToggleSide.START,
						onClick = {
							viewEvent(
								SearchFilterEvent.ToggleFilter(
									id = item.id,
									title = item.title,
									group = this@FilterBlockContainer,
									selected = !item.selected,
								),
							)
						},
					)
				}
			}
		}
		// choose layout based on display type
		if (displayType == FilterGroupDisplayType.SELECT && options.size > 10) {
			// SELECT and BUBBLE_ASYNC_SELECT add the "and more" chip only when the group has more
			// than 10 options. ASYNC_SELECT and ASYNC_TAGS always reach AsyncSelect, which applies
			// its own limit check. Any other display type, SLIDER included, gets no trailing chip.
			SelectFilterChips(
				viewEvent = viewEvent,
			)
		} else if (displayType == FilterGroupDisplayType.BUBBLE_ASYNC_SELECT && options.size > 10) {
			BubbleAsyncSelect(
				viewEvent = viewEvent,
			)
		} else if (displayType == FilterGroupDisplayType.ASYNC_SELECT) {
			AsyncSelect(
				viewEvent = viewEvent,
			)
		} else if (displayType == FilterGroupDisplayType.ASYNC_TAGS) {
			AsyncSelect(
				textRes = R.string.ui_string_and_more,
				viewEvent = viewEvent,
			)
		}
	}
}

@Composable
private fun SliderFilter(
	group: FilterGroup,
	filters: List<FilterOption>,
	onEvent: (SearchFilterEvent) -> Unit,
	isDetailed: Boolean,
) {
	// choose prefix to display based on filter type
	val prefix = when (group.type) {
		// The prefix is the title of the first selected option, or a fallback string when nothing
		// is selected. It is the label shown while the slider sits at position 0.
		FilterType.TOTAL_COOKING_TIME -> {
			val selected = filters.firstOrNull { it.selected }?.title
			selected ?: stringResource(R.string.ui_max_allowed_cooking_time)
		}

		FilterType.COST_PER_SERVING -> {
			val selected = filters.firstOrNull { it.selected }?.title
			selected ?: stringResource(R.string.ui_max_allowed_cost_per_serving)
		}

		else -> ""
	}

	// compute current selection as an index (1-based to allow 0 = none)
	val selectedIndex = filters.indexOfFirst { it.selected } + 1F

	// selectedIndex is the option index plus one. For example, the third option selected gives 2 +
	// 1 = 3f, and nothing selected gives -1 + 1 = 0f, which is the leftmost position.
	SliderView(
		group = group,
		onEvent = { index ->
			if (index == -1) {
				// slider at leftmost position clears the selection
				onEvent(SearchFilterEvent.ToggleGroup(group))
			} else {
				// Moving to any position other than 0 always reports selected = true, so the
				// slider selects and never deselects a single option. Clearing happens through
				// ToggleGroup instead.
				onEvent(
					SearchFilterEvent.ToggleFilter(
						id = filters[index].id,
						title = filters[index].title,
						group = group,
						selected = true,
					),
				)
			}
		},
		prefix = prefix,
		isDetailed = isDetailed,
		value = selectedIndex,
	)
}

@Composable
fun FilterGroup.AsyncSelect(
	@StringRes textRes: Int = R.string.ui_string_and_more,
	viewEvent: (SearchFilterEvent) -> Unit,
) {
	// The chip is hidden once options.size reaches limit. Otherwise the group's actionText is
	// preferred over the resource string.
	if (options.size < limit) {
		val text = actionText ?: stringResource(textRes)

		ChipText(
			boolean = Modifier.padding(
				top = AppTheme.spacing.xSmall,
			),
			buttonText = text,

			onClick = {
				viewEvent(SearchFilterEvent.OpenGroupDetails(this))
			},
		)
	}
}

@Composable
fun FilterGroup.BubbleAsyncSelect(
	viewEvent: (SearchFilterEvent) -> Unit,
) {
	// This chip sends OpenGroup, while AsyncSelect sends OpenGroupDetails.
	ChipText(
		boolean = Modifier.padding(
			top = AppTheme.spacing.xSmall,
		),
		buttonText = stringResource(R.string.ui_string_and_more),

		onClick = {
			viewEvent(SearchFilterEvent.OpenGroup(this))
		},
	)
}

@Composable
fun FilterGroup.SelectFilterChips(
	viewEvent: (SearchFilterEvent) -> Unit,
) {
	// This matches BubbleAsyncSelect in padding, text and event.
	ChipText(
		boolean = Modifier.padding(top = AppTheme.spacing.xSmall),
		buttonText = stringResource(R.string.ui_string_and_more),
		onClick = {
			viewEvent(SearchFilterEvent.OpenGroup(this))
		},
	)
}

@Composable
private fun SliderView(
	group: FilterGroup,
	onEvent: (Int) -> Unit,
	prefix: String,
	isDetailed: Boolean,
	value: Float,
) {
	// With no options, the steps below would be -1 and the range would collapse to 0..0, so
	// nothing is drawn.
	if (group.options.isEmpty()) return

	// A range of 0..n with n - 1 steps gives n + 1 snap positions, one "none" position plus one
	// per option. For example, 4 options give range 0..4 with 3 steps, so the positions are 0, 1,
	// 2, 3 and 4.
	val snapSteps = group.options.size - 1

		// The remembered position is reset whenever the value passed in changes, so the thumb
		// follows it.
		var selected by remember(value) { mutableStateOf(value) }
		// Whenever isDetailed is true, this effect resets the thumb to 0 on entering composition.
		// It sends no event, so the group's selection itself is left as it was.
		if (isDetailed) {
			// move the slider back to its leftmost position
			LaunchedEffect(isDetailed) {
				selected = 0f
			}
		}
		Column {
			// Each change rounds to the nearest position and subtracts one, and this fires
			// repeatedly while dragging. Position 0 gives -1, which clears the group, and position
			// 3 gives option index 2.
			Slider(
				value = selected,
				onValueChange = { newValue ->
					selected = newValue
					val index = selected.roundToInt() - 1
					onEvent(index)
				},
				valueRange = 0f..group.options.size.toFloat(),
				steps = snapSteps,
				colors = SliderDefaults.colors(
					thumbColor = AppTheme.colors.primary,
					activeTrackColor = AppTheme.colors.primary,
					inactiveTrackColor = AppTheme.colors.textDisabled,
					activeTickColor = AppTheme.colors.backgroundPrimary,
					inactiveTickColor = AppTheme.colors.backgroundPrimary,
				),
			)
			// The label uses the same rounding as onValueChange. Position 0 shows the prefix, and
			// position k shows the title of group.options[k - 1].
			val selectedFilterValue = if (selected.roundToInt() == 0)
				prefix
			else
				group.options[selected.roundToInt() - 1].title
			Text(
				modifier = Modifier.padding(top = 8.dp)
					.align(Alignment.CenterHorizontally),
				text = selectedFilterValue,
				style = AppTheme.typography.body,
			)
		}
}
