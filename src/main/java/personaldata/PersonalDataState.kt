/*
 * Immutable MVI state for the personal-data screen. Every field has a default, so
 * PersonalDataState() is the empty, not-loading state and changes go through copy.
 * isCommentsEnabled starts true while the other flags start false.
 */
package personaldata

import app.ui4.MviState

data class PersonalDataState(
    val loading: Boolean = false,
    val lastName: String? = null,
    val firstName: String? = null,
    val phone: String? = null,
    val x5id: Int? = null,
    val id: Int? = null,
    val isDiscountsActive: Boolean = false,
    val showBadgeNew: Boolean = false,
    val isSuccess: Boolean = false,
    val avatarUrl: String? = null,
    val nickname: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val isCommentsEnabled: Boolean = true,
): MviState
