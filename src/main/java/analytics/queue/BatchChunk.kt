package analytics.queue

/**
 * Chunk батча: элементы очереди и DTO
 */
internal data class BatchChunk(
    val queueItems: List<QueueItem>,
    val dtoItems: List<Any>?,
)
