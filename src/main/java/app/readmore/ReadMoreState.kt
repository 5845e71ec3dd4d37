/*
 * Holds the immutable MVI state of the read-more block; since every field has a default,
 * ReadMoreState() is an idle, error-free state with no materials.
 */
package app.readmore

import kotlinx.collections.immutable.persistentListOf
import app.ui4.MviState
import kotlinx.collections.immutable.ImmutableList

data class ReadMoreState(
    val title: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val materials: ImmutableList<app.article.model.Material> = persistentListOf(),
    val requestedContentSource: String = "",
    val responseContentSource: String = "",
    val fallbackReason: String? = null,
) : MviState
