package app.compose.lambdas

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ru.x5.food.R
import testing.ScreenSemantics

/** The three-item menu as a user reads it: the item that runs the update is labelled as an edit. */
@RunWith(RobolectricTestRunner::class)
class DropdownMenusTest {
    @Test
    fun theUpdateItemReadsEdit() {
        var updated = false
        // An open menu (a popup) asks for every frame: frames come with the clock, else an idle step never ends.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { dropdownMenu(expanded = true, onDismiss = {}, onAddClick = {}, onUpdateClick = { updated = true }, onDeleteClick = {}) }
        val menuLabels = listOf(R.string.edit, R.string.delete, R.string.remove).map { activity.getString(it) }
        ScreenSemantics.settle { ScreenSemantics.text(menuLabels.last()) != null }
        // The label of each item whose tap runs the update callback.
        val updateLabels = ScreenSemantics.nodes().mapNotNull { node ->
            val label = node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text
            if (label !in menuLabels) return@mapNotNull null
            updated = false
            ScreenSemantics.click(node)
            label.takeIf { updated }
        }
        assertEquals(listOf(activity.getString(R.string.edit)), updateLabels)
    }
}
