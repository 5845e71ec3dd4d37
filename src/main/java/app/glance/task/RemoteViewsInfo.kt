package app.glance.task

import android.widget.RemoteViews

/** A RemoteViews together with the view it describes. */
internal data class RemoteViewsInfo(
    val remoteViews: RemoteViews,
    val view: ViewRef,
)
