/*
 * Draws three side-by-side wheels for hours, minutes and seconds with unit labels, and a frame
 * marking the selected row, then reports the combined time. Each wheelColumn turns a focused wheel
 * index into a value for one field. WheelTimePickerView copies that value into timeValue, and a
 * LaunchedEffect keyed on timeValue passes each new time to onTimeChange. visibleCount sets both
 * how many rows each wheel is given and the height of the overlay. Every row is 28 dp, so the
 * wheels and the frame line up.
 */
package app.weldato.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components3.StyledText
import ru.x5.feature_cook_timer.domain.WeldaToTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import resources.TimerStrings
import ui2.AppTheme

// Wheel Time Picker implemented in Compose
@Composable
fun WheelTimePickerView(
    visibleCount: Int = 3,
    initialTime: WeldaToTime = WeldaToTime(0, 0, 0),
    onTimeChange: (WeldaToTime) -> Unit = { _ -> }
) {
    // Holds the whole picked time; each wheel replaces only its own field through copy and keeps
    // the other two.
    var timeValue by remember { mutableStateOf(initialTime) }

    // Wheel managements data
    val hours = (0..23).toList()
    val minutes = (0..59).toList()
    val seconds = (0..59).toList()

    // Return time on selections change
    LaunchedEffect(timeValue) {
        // The effect also runs on first composition, so onTimeChange first receives initialTime
        // and then one call per new timeValue, made after composition rather than inside the wheel
        // callback.
        onTimeChange(timeValue)
    }
    // The Box draws WheelSelectionOverlay after the Row, so the frame lies over the wheels;
    // IntrinsicSize.Max sizes the box to its tallest child.
    Box(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
        contentAlignment = Alignment.CenterEnd
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is 28 dp as a plain Int (28) that wheelColumn turns back into dp; it must equal
            // rowHeight in WheelSelectionOverlay for the frame to sit on the selected row.
            val itemHeight = 28.dp.value.toInt()
            // Start, Center and End place hours at the left of their third, minutes in the middle
            // and seconds at the right.
            wheelColumn(
                onValueChange = { timeValue = timeValue.copy(hours = it) },
                initialValue = initialTime.hours,
                items = hours.toImmutableList(),
                textSize = 24,
                itemHeight = itemHeight,
                visibleCount = visibleCount,
                label = androidx.compose.ui.res.stringResource(TimerStrings.hours),
                selectionStyle = Arrangement.Start
            )

            wheelColumn(
                onValueChange = { timeValue = timeValue.copy(minutes = it) },
                initialValue = initialTime.minutes,
                items = minutes.toImmutableList(),
                textSize = 24,
                itemHeight = itemHeight,
                visibleCount = visibleCount,
                label = androidx.compose.ui.res.stringResource(TimerStrings.minutes),
                selectionStyle = Arrangement.Center
            )

            wheelColumn(
                onValueChange = { timeValue = timeValue.copy(seconds = it) },
                initialValue = initialTime.seconds,
                items = seconds.toImmutableList(),
                textSize = 24,
                itemHeight = itemHeight,
                visibleCount = visibleCount,
                label = androidx.compose.ui.res.stringResource(TimerStrings.seconds),
                selectionStyle = Arrangement.End
            )
        }
        WheelSelectionOverlay(visibleCount = visibleCount)
    }
}

@Composable
private fun RowScope.wheelColumn(
    onValueChange: (Int) -> Unit,
    initialValue: Int,
    items: ImmutableList<Int>,
    textSize: Int,
    itemHeight: Int,
    visibleCount: Int,
    label: String,
    selectionStyle: Arrangement.Horizontal
) {
    // weight(1f) gives each of the three columns an equal share of the row's width.
    Row(
        modifier = Modifier.weight(1f).fillMaxHeight(),
        horizontalArrangement = selectionStyle,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Starts at initialValue because each list begins at 0, so an item's index equals its
        // value; for example, index 5 of minutes is 5.
        val selectedIndex = remember { mutableStateOf(initialValue) }
        val itemWidth = 28.dp
        // The wheel gets only the item count and reports indices, and each index is passed on as
        // the field value, which holds only while items run 0, 1, 2 upward.
        InfiniteWheelView(
            Modifier.width(itemWidth),
            DpSize(itemWidth, itemHeight.dp),
            initialValue,
            items.size,
            visibleCount,
            onFocusItem = { index ->
                onValueChange(index)
                selectedIndex.value = index
            }
        ) { index ->
            // The selected item is drawn larger and in the primary text color
            val isSelected = index == selectedIndex.value
            val text = items[index].toString()
            // With textSize 24, the selected item is 24 sp and the others are 18 sp.
            val fontSize = if (isSelected) textSize.sp else (textSize - 6).sp
            val color = if (isSelected) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                textAlign = TextAlign.Center
            )
        }

        // Unit label next to the wheel
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                modifier = Modifier.padding(top = 3.dp),
                text = label,
                style = AppTheme.typography.caption,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}

/**
 * Frames the row where the wheels stop, at the centre of the visibleCount rows, with a line above
 * and below it; it is drawn over the wheels and takes no touches.
 */
@Composable
private fun WheelSelectionOverlay(visibleCount: Int) {
    val rowHeight = 28.dp
    // With the default visibleCount of 3, the column is 84 dp tall, and centring two dividers
    // around a 28 dp gap puts them about the middle row, near 28 dp and 56 dp.
    Column(modifier = Modifier.fillMaxWidth().height(rowHeight * visibleCount), verticalArrangement = Arrangement.Center) {
        androidx.compose.material3.HorizontalDivider(color = AppTheme.colors.divider)
        androidx.compose.foundation.layout.Spacer(Modifier.height(rowHeight))
        androidx.compose.material3.HorizontalDivider(color = AppTheme.colors.divider)
    }
}
