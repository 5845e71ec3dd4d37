/*
 * Passes load events (started, completed, error and canceled) to each registered listener in list
 * order. The listeners are dispatchers of this same type, so each call also reaches their own
 * listeners in turn. With no listeners, every call does nothing.
 */
package app.player

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class MediaSourceEventDispatcher {
    /**
     * Copy-on-write, so adding or removing during a notify leaves the running loop unchanged.
     */
    val listeners = CopyOnWriteArrayList<MediaSourceEventDispatcher>()

    fun notifyLoadStarted(player: BaseEvent?) {
        for (listener in listeners) {
            listener.notifyLoadStarted(player)
        }
    }

    fun notifyLoadCompleted(player: BaseEvent?,
                                     loadInfo: LoadEventInfo?,
                                     dataType: DataType?) {
        for (listener in listeners) {
            listener.notifyLoadCompleted(player, loadInfo, dataType)
        }
    }

    fun notifyLoadError(player: BaseEvent?,
                                 loadInfo: LoadEventInfo?,
                                 dataType: DataType?,
                                 error: IOException) {
        for (listener in listeners) {
            listener.notifyLoadError(player, loadInfo, dataType, error)
        }
    }

    fun notifyLoadCanceled(player: BaseEvent?,
                                    loadInfo: LoadEventInfo?,
                                    dataType: DataType?) {
        for (listener in listeners) {
            listener.notifyLoadCanceled(player, loadInfo, dataType)
        }
    }
}
