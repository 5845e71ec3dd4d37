/*
 * Parcelable filter option pairing an id and title with a selected flag.
 */
package ru.fendatra.feature_search.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFilter(
    val id: String,
    val title: String,
    val selected: Boolean
) : Parcelable
