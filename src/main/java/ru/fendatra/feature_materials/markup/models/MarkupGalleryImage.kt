/*
 * Parcelable value for one gallery image: version, source, alt text and marketing flag.
 */
package ru.fendatra.feature_materials.markup.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarkupGalleryImage(
    val version: Int,
    val src: String,
    val alt: String,
    val isMarketing: Boolean
) : Parcelable
