package ru.x5.media.analytics.data.network

import kotlinx.serialization.json.JsonObject

/**
 * Cuts payloads into batches whose JSON array body stays within a byte limit.
 */
class BatchSplitter {

    /**
     * Order is kept. A payload larger than the limit on its own still goes out, alone in its batch.
     */
    fun split(payloads: List<JsonObject>, maxBatchSizeBytes: Int): List<List<JsonObject>> {
        val batches = mutableListOf<List<JsonObject>>()
        var current = mutableListOf<JsonObject>()
        var currentSize = 2
        for (payload in payloads) {
            val size = sizeOf(payload.toString())
            val added = if (current.isEmpty()) size else size + 1
            if (current.isNotEmpty() && currentSize + added > maxBatchSizeBytes) {
                batches += current
                current = mutableListOf()
                currentSize = 2
                currentSize += size
            } else {
                currentSize += added
            }
            current += payload
        }
        if (current.isNotEmpty()) batches += current
        return batches
    }

    /**
     * Size in bytes of the JSON array the payloads would be sent as: "[" + joined by "," + "]".
     */
    fun estimateSizeBytes(payloads: List<String>): Int =
        2 + payloads.sumOf { sizeOf(it) } + (payloads.size - 1).coerceAtLeast(0)

    private fun sizeOf(json: String): Int = json.toByteArray(Charsets.UTF_8).size
}
