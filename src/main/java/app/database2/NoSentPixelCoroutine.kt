package app.database2

import kotlinx.coroutines.withContext
import ru.x5.media.data.datasource.local.NoSentPixelLocalDataSourceImpl

/**
 * Выполняет операцию [operation] над локальным хранилищем неотправленных пикселей на его диспетчере.
 */
internal suspend fun NoSentPixelLocalDataSourceImpl.noSentPixelCoroutine(operation: Int) =
    withContext(dispatcher) { noSentPixelOperation(operation) }
