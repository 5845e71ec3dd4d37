/*
 * Bundles a title, bitmap, id, blocked flag and nullable author id.
 */
package app.widget3

import android.graphics.Bitmap

data class WidgetRecipe(val title: String, val bitmap: Bitmap, val id: Int, val blocked: Boolean, val authorId: Int?)
