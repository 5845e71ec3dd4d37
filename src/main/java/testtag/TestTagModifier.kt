package testtag

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags a modifier for UI tests (the callers' names for androidx testTag). */
object TestTagModifier {
    fun tagged(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
