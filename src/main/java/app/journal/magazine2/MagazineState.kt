/*
 * Holds one magazine screen's state; only urlPart must be given, while title, cover and headings
 * stay null or empty until loaded.
 */
package app.journal.magazine2

import app.error.AppError
import app.ui4.MviState
import heading2.Heading

data class MagazineState(
    val loading: Boolean = false,
    val error: AppError? = null,
    val urlPart : String,
    val title : String? = null,
    val coverUrl: String? = null,
    val headings : List<Heading> = emptyList(),
    val isSuccess: Boolean = false,
    val currentUserId: Int? = null
) : MviState
