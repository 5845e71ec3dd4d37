/*
 * Process-wide map from key to ImpressionDedupState. getOrCreate returns the same stored state for
 * a key until clear removes it.
 */
package ru.x5.media.domain.impression

import java.util.concurrent.ConcurrentHashMap

/**
 * Реестр состояний дедупликации по ключу.
 */
object ImpressionDedupRegistry {

    private val states = ConcurrentHashMap<String, ImpressionDedupState>()

    fun getOrCreate(key: String): ImpressionDedupState {
        return states.getOrPut(key) { ImpressionDedupState() }
    }

    fun clear(key: String) {
        states.remove(key)
    }
}
