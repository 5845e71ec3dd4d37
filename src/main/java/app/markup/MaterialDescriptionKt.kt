package app.markup

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.collapsible.CollapsibleState
import app.collapsible.SimpleCollapsibleLayout
import app.markup.config.MarkupConfig
import app.resources.Strings
import androidx.compose.ui.res.stringResource
import testing.withTestTag as testId
import markup.Markup.MarkupContainer
import markup.Markup.MarkupPaddedBlock
import markup.Markup.MarkupParagraph
import markup.Markup.MarkupText

@Composable
public fun MarkupParagraph.materialDescription(modifier: Modifier = Modifier, markupConfig: MarkupConfig) {
  val descriptionConfig = markupConfig.paragraphViewConfig
  // Only containers: render them plainly, without collapsing
  if (children.all { it is MarkupContainer }) {
    // An empty children list also lands here, because all() is true for an empty list, so only the
    // spacer is drawn.
    Box(modifier) {
      Column {
        children.forEach { it.render(markupConfig = markupConfig) }
        Spacer(Modifier.height(8.dp))
      }
    }
    return
  }
  // The state survives configuration changes, so an expanded description stays expanded.
  val state = rememberSaveable { mutableStateOf(CollapsibleState.MEASURING) }
  val collapse: () -> Unit = {
    state.value = CollapsibleState.COLLAPSED
  }
  val expand: () -> Unit = {
    state.value = CollapsibleState.EXPANDED
  }
  // Nothing to show when every child is blank text
  if (children.all { it is MarkupText && it.content.isBlank() }) {
    return
  }
  SimpleCollapsibleLayout(
    modifier
      .padding(vertical = descriptionConfig.spacing.dp)
      .animateContentSize()
      .testId("MaterialDescriptionBlock" + state.value.name),
    markupConfig.paragraphViewConfig.maxLines,
    state.value,
    collapse,
    {
      // Text children are drawn with this paragraph's italic flag instead of their own.
      children.forEachIndexed { index, item ->
        when (item) {
          is MarkupText -> item.copy(italic = italic).render(markupConfig = markupConfig)
          is MarkupPaddedBlock -> {
            // Padded blocks are spaced from their neighbours unless they are alone
            var itemModifier: Modifier = Modifier
            if (children.size != 1) {
              // With two padded blocks, the first gets bottom and the second top padding, so 32dp
              // separates them.
              itemModifier = when (index) {
                0 -> itemModifier.padding(bottom = 16.dp)
                children.lastIndex -> itemModifier.padding(top = 16.dp)
                else -> itemModifier.padding(vertical = 16.dp)
              }
            }
            item.content(itemModifier, markupConfig)
          }
          else -> item.render(markupConfig = markupConfig)
        }
      }
    },
    {
      // The ellipsis reuses the first text child's look
      val firstText = remember(children) { children.firstOrNull { it is MarkupText } as? MarkupText }
      // The text child is looked up again whenever the children change; with no text child the ellipsis slot
      // stays empty.
      firstText?.copy(content = "...")?.render(markupConfig = markupConfig)
    },
    {
      OutlinedButton(
        Modifier.padding(top = 8.dp).testId("MaterialDescriptionShowAllButton"),
        stringResource(Strings.showAll),
        onClick = { expand() },
      )
    },
    descriptionConfig.indented,
  )
}
