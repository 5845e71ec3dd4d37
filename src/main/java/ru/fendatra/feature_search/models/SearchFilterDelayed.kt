/*
 * Sealed parcelable tag reference, by Int id or by URL, so a `when` over it needs just these two
 * cases.
 */
package ru.fendatra.feature_search.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SearchFilterDelayed: Parcelable {
    @Parcelize
    data class IdTag(val id: Int): SearchFilterDelayed
    @Parcelize
    data class UrlTag(val url: String): SearchFilterDelayed
}
