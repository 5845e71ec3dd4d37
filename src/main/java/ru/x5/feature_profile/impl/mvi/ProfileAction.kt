/*
 * Lists the inputs the profile store reduces: load and logout requests, their resulting state or
 * mapped error, badge set updates and tooltip dismissal.
 */
package ru.x5.feature_profile.impl.mvi

import app.error.AppError
import app.profile.impl.ProfileState
import app.ui4.MviAction
import badges.BadgeType
import kotlinx.collections.immutable.ImmutableSet

sealed class ProfileAction : MviAction {
    data object Load : ProfileAction()

    class Data(val state: ProfileState) : ProfileAction()

    class Error(val error: AppError) : ProfileAction()

    data object Logout : ProfileAction()

    class ShowHideBadge(val badges: ImmutableSet<BadgeType>) : ProfileAction()

    data object OnTooltipDismissed : ProfileAction()
}
