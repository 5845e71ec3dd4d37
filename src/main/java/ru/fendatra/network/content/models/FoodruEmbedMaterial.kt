/*
 * Material reference made of a type string and an Int id, serializable through
 * kotlinx.serialization and parcelable.
 */
package ru.fendatra.network.content.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FoodruEmbedMaterial(
    val type: String,
    val id: Int
) : Parcelable
