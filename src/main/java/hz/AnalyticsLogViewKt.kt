/*
 * Shows a live view of analytics log entries from LogRepository, with controls for source filter,
 * search text, collecting on or off, and scrolling. AnalyticsLogView owns the entry list and the
 * collecting flag, runs the collecting coroutine and passes plain data and callbacks to
 * AnalyticsLogContent. AnalyticsLogContent owns the search and scroll state and lays out the
 * controls and entries. The source filter and query go straight to LogRepository, while the list
 * changes only when the collector prepends to it or the clear callback empties it.
 */
package hz

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import gz.LogEntry
import gz.LogRepository
import gz.LogSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun AnalyticsLogView() {
    // Held with remember, so entries survive recomposition but not leaving the composition or a
    // configuration change; the newest entry is at index 0.
    val logs = remember { mutableStateOf<List<LogEntry>>(emptyList()) }
    val collectLogs = remember { mutableStateOf(true) }
    var pendingJob: Job? = null

    // Keyed on the flag: each change cancels the running effect, including the coroutine launched
    // inside it, and reruns the block, so switching back on resubscribes while keeping the current
    // list.
    LaunchedEffect(collectLogs.value) {
        if (collectLogs.value) {
            pendingJob = launch {
                // Newest entries go to the top of the list
                LogRepository.observeLogs().collect {
                    // A new list is built per entry so the state gets a different object and
                    // recomposes; with [b, a] and incoming c the state becomes [c, b, a]. Every
                    // entry copies the whole list.
                    val updated = logs.value.toMutableList()
                    updated.add(0, it)
                    logs.value = updated
                }
            }
        } else {
            pendingJob?.cancel()
        }
    }

    // An immutable copy of the list is made on each recomposition and passed down.
    AnalyticsLogContent(
        logs = logs.value.toImmutableList(),
        enabled = collectLogs.value,
        onClear = { logs.value = logs.value.toMutableList().apply { clear() } },
        onToggle = { collectLogs.value = it },
    )
}

@Composable
private fun AnalyticsLogContent(
    logs: ImmutableList<LogEntry>,
    enabled: Boolean,
    onClear: () -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    // rememberSaveable keeps the query and scroll switch across configuration changes, unlike the
    // list and collecting flag above.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val scrollEnabled = rememberSaveable { mutableStateOf(false) }
    // Alpha is 1 with scrolling on and 0.35 with it off; it dims both the outer gray background
    // and the two labels.
    val filterAlpha = if (scrollEnabled.value) 1f else 0.35f

    Column(
        modifier = Modifier
            .background(Color.Gray.copy(alpha = filterAlpha))
            .fillMaxSize()
            .padding(top = 20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            FilterBar(onSelect = { LogRepository.setSourceFilter(it) })
            Switch(checked = enabled, onCheckedChange = onToggle)
            // Each keystroke stores the text locally and forwards the same value to LogRepository,
            // including an empty field.
            TextField(
                value = searchQuery.value,
                onValueChange = {
                    searchQuery.value = it
                    LogRepository.setQuery(searchQuery.value)
                },
                singleLine = true,
            )
        }
        // Only scroll mode gets a scroll state and a solid gray background; otherwise entries past
        // the bottom of the screen are cut off.
        val listModifier = if (scrollEnabled.value) {
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.Gray)
        } else {
            Modifier.fillMaxSize()
        }
        Column(modifier = listModifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "Очистить  ",
                    modifier = Modifier.clickable { onClear() },
                    color = Color.Black.copy(alpha = filterAlpha),
                )
                Text(
                    text = "Скролл",
                    color = Color.Black.copy(alpha = filterAlpha),
                )
                Switch(checked = scrollEnabled.value, onCheckedChange = { scrollEnabled.value = it })
            }
            // All entries are composed in a plain Column, one Text per entry using its toString,
            // so cost grows with the number collected.
            logs.forEach { entry ->
                Text(text = entry.toString())
            }
        }
    }
}

@Composable
private fun FilterBar(
    onSelect: (LogSource?) -> Unit,
) {
    // Plain remember, so the label returns to the all-sources text after a configuration change or
    // leaving composition.
    val menuExpanded = remember { mutableStateOf(false) }
    val selectedLabel = remember { mutableStateOf("Все") }

    // The Box wraps the clickable row so the DropdownMenu opens anchored to it at its top-start
    // corner.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        Row(
            modifier = Modifier.clickable { menuExpanded.value = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = selectedLabel.value)
            val arrowRes = R.drawable.ic_arrow_down_24
            Icon(
                painter = painterResource(arrowRes),
                contentDescription = null,
            )
        }

        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
        ) {
            // Each item reports its source, shows that source's toString as the label, then closes
            // the menu.
            DropdownMenuItem(
                onClick = {
                    onSelect(LogSource.PLATFORM)
                    selectedLabel.value = LogSource.PLATFORM.toString()
                    menuExpanded.value = false
                },
            ) {
                Text(text = LogSource.PLATFORM.toString())
            }
            DropdownMenuItem(
                onClick = {
                    onSelect(LogSource.APP_METRICA)
                    selectedLabel.value = LogSource.APP_METRICA.toString()
                    menuExpanded.value = false
                },
            ) {
                Text(text = LogSource.APP_METRICA.toString())
            }
            // Passing null selects no source filter and restores the initial label.
            DropdownMenuItem(
                onClick = {
                    onSelect(null)
                    selectedLabel.value = "Все"
                    menuExpanded.value = false
                },
            ) {
                Text(text = "Все")
            }
        }
    }
}
