package ru.x5.network.store.models

import kotlinx.serialization.Serializable

/**
 * A product's weight or volume: the amount and its unit, as the store API sends them.
 */
@Serializable
data class MeasureDTO(
    val value: Double,
    val unit: String
)
