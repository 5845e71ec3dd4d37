/*
 * Renders stepPhoto with an empty PhotoField in a bare ComponentActivity. Tapping the node
 * captioned with photo_icon_description must call onPickPhotoClick, while the other callbacks do
 * nothing.
 */
package app.ingredients.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.recipe.form.PhotoField
import app.recipe.form.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ScreenSemantics

/** A step with no photo offers the pick-photo tile, captioned as a photo (it read "reset"). */
@RunWith(RobolectricTestRunner::class)
class CookingStepPhotoTest {
    @Test
    fun thePhotoTilePicksAPhoto() {
        var picked = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { stepPhoto(photo = PhotoField(), onPickPhotoClick = { picked = true }, onDeletePhotoClick = {}, onCancelClick = {}, onRepeatUploadClick = {}) }
        val caption = activity.getString(R.string.photo_icon_description)
        // Waits until the captioned node exists, so that the click below never receives null.
        ScreenSemantics.settle { ScreenSemantics.text(caption) != null }
        ScreenSemantics.click(ScreenSemantics.text(caption))
        assertTrue(picked)
    }
}
