/*
 * Builds each wheel composable in a Robolectric activity and checks, through ScreenSemantics, what
 * the wheel shows and what time the picker reports without any user input.
 */
package app.weldato.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.x5.feature_cook_timer.domain.WeldaToTime
import testing.ScreenSemantics

/** The timer's wheels: a default wheel wraps around, and the picker starts at the time it is given. */
@RunWith(RobolectricTestRunner::class)
class WheelTimePickerViewTest {
    @Test
    fun aDefaultWheelShowsItsLastItemAboveTheFirst() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Ten items in a 40 by 20 dp box; once item 0 is in the semantics tree, the last item,
        // "item 9", is expected to be there too.
        activity.setContent { InfiniteWheelView(packedSize = DpSize(40.dp, 20.dp), count = 10, onFocusItem = {}) { Text("item $it") } }
        // Waits until composition has put item 0 on screen, so item 9 is looked up only after the
        // wheel has laid out.
        ScreenSemantics.settle { ScreenSemantics.text("item 0") != null }
        assertNotNull(ScreenSemantics.text("item 9"))
    }

    @Test
    fun thePickerStartsAtTheGivenTime() {
        var time: WeldaToTime? = null
        // Composed from onCreate, as an activity does.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // onTimeChange is the only way time gets a value, so the picker must call it with its
        // initial time.
        controller.get().setContent { WheelTimePickerView(initialTime = WeldaToTime(1, 2, 3), onTimeChange = { time = it }) }
        // The lifecycle moves to started, resumed and visible only after setContent.
        controller.start().resume().visible()
        // The condition is never true, so this wait lasts until settle's limit of 50.
        ScreenSemantics.settle(50) { false }
        assertEquals(WeldaToTime(1, 2, 3), time)
    }
}
