/*
 * Sets a view's gravity in RemoteViews through its setGravity method, on SDK 31 and above only.
 */
package app.widget.remote

import android.os.Build
import android.widget.RemoteViews

internal object GravityApplier {

    fun setGravity(
        views: RemoteViews,
        viewId: Int,
        gravity: Int
    ) {
        // Below SDK 31 the call throws rather than doing nothing, so callers must check the
        // version first.
        if (Build.VERSION.SDK_INT >= 31) {
            views.setInt(viewId, "setGravity", gravity)
        } else {
            throw IllegalArgumentException(
                "setGravity is only available on SDK 31 and higher"
            )
        }
    }
}
