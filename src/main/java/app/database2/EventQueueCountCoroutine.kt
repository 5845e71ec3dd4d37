package app.database2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource

/**
 * Возвращает количество пиксельных событий в очереди.
 */
internal suspend fun SqliteEventQueueDataSource.countCoroutine(): Int = countRows()

/**
 * Выполняет операцию [operation] над очередью на диспетчере источника данных.
 */
internal suspend fun SqliteEventQueueDataSource.queueOperationCoroutine(operation: Int) =
    withContext(dispatcher, SqliteQueryLambda(this, null, operation) as suspend CoroutineScope.() -> Any?)
