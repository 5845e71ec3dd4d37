/*
 * Shows a list of paragraphs inside a collapsible container that starts in a measuring state and
 * then collapses or expands. A read-more button switches it to expanded and notifies the caller.
 * The state survives recreation through saveable state, and a preview builds a long sample text.
 */
package app.ui.components2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.collapsible.CollapsibleContent
import app.collapsible.CollapsibleState
import app.preview.SampleWords
import app.resources.Strings
import app.ui.buttons.TextLinkButton
import app.ui.components3.StyledText
import ui2.AppTheme
import androidx.compose.ui.res.stringResource as x0
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Paragraph list that is collapsed to three lines once measured and can be expanded
 * with a button. Nothing is shown for an empty description.
 */
@Composable
fun drawExpandableSection(
    modifier: Modifier = Modifier,
    fullDescription: ImmutableList<String>,
    onExpandedChange: () -> Unit = {}
) {
    // An empty list creates no state and emits nothing.
    if (fullDescription.isNotEmpty()) {
        val state = rememberSaveable { mutableStateOf(CollapsibleState.MEASURING) }
        // Both setters are remembered, so the same lambda instances are passed on every
        // recomposition.
        val collapse = remember { { state.value = CollapsibleState.COLLAPSED } }
        val expand = remember { { state.value = CollapsibleState.EXPANDED } }
        // The arguments are positional: the modifier with size animation for the height change,
        // the line limit of 3, the current state and the collapse setter. Then come the slots for
        // the paragraphs, an ellipsis and the button.
        CollapsibleContent(
            modifier.animateContentSize(),
            3,
            state.value,
            collapse,
            {
                // Every paragraph, the first one included, gets 24 dp of top padding.
                fullDescription.forEach { paragraph ->
                    StyledText(
                        text = paragraph,
                        modifier = Modifier.padding(top = 24.dp),
                        style = AppTheme.typography.body
                    )
                }
            },
            {
                StyledText(
                    text = "...",
                    style = AppTheme.typography.body
                )
            },
            {
                // A click sets the state to expanded before it calls the caller's callback.
                TextLinkButton(
                    modifier = Modifier.padding(top = 8.dp),
                    text = x0(Strings.readMore),
                    onClick = {
                        expand()
                        onExpandedChange()
                    }
                )
            }
        )
    }
}

@Preview
@Composable
private fun drawExpandableSectionPreview() {
    var wordsUsed = 0
    val wordCount = SampleWords.words.size
    val description = sequenceOf(
        generateSequence { SampleWords.words[wordsUsed++ % wordCount] }
            .take(500)
            .joinToString(" ")
    )
    // The one-element sequence is joined back into its 500-word string and split on spaces. Each
    // word then becomes its own paragraph with a trailing space.
    drawExpandableSection(
        modifier = Modifier,
        fullDescription = description
            .joinToString()
            .split(" ")
            .map { "$it " }
            .toImmutableList()
    )
}
