/*
 * Holds the profile screen's MVI state as an immutable data class. Each property has a default, so
 * ProfileState() is a valid starting state: id 0, not loading, no badges, every nullable text
 * field null. A changed state is a new instance, which data-class copy can build from an existing
 * one.
 */
package app.profile.impl

import app.ui4.MviState
import badges.BadgeType
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

data class ProfileState(
    val id: Int = 0,
    val loading: Boolean = false,
    val lastName: String? = null,
    val firstName: String? = null,
    val nickname: String? = null,
    val phone: String? = null,
    val x5id: Int? = null,
    val isDiscountsActive: Boolean = false, // Активные скидки
    val showBadgeNew: ImmutableSet<BadgeType> = persistentSetOf(),
    val isSuccess: Boolean = false,
    val avatarUrl: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val shouldShowTooltip: Boolean = false
) : MviState {

    /**
     * Lists all fifteen constructor properties in declaration order. A property added to the
     * constructor must also be appended here, or it will be left out of the string.
     */
    override fun toString(): String = buildString {
        append("ProfileState")
        append("(id=$id")
        append(", loading=$loading")
        append(", lastName=$lastName")
        append(", firstName=$firstName")
        append(", nickname=$nickname")
        append(", phone=$phone")
        append(", x5id=$x5id")
        append(", isDiscountsActive=$isDiscountsActive")
        append(", showBadgeNew=$showBadgeNew")
        append(", isSuccess=$isSuccess")
        append(", avatarUrl=$avatarUrl")
        append(", gender=$gender")
        append(", birthday=$birthday")
        append(", email=$email")
        append(", shouldShowTooltip=$shouldShowTooltip")
        append(")")
    }
}
