/*
 * Declares the actions a profile store handles: loading, toggling comments and badge visibility,
 * delivering loaded state or an error, and logging out.
 */
package ru.x5.food.feature_profile.impl.mvi

import profile.ProfileState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

internal sealed class ProfileAction : MviAction {
    object Load : ProfileAction()

    class SetCommentsEnabledState(val enabled: Boolean) : ProfileAction()

    class ShowHideBadge(val visible: Boolean) : ProfileAction()

    class Data(val state: ProfileState) : ProfileAction()

    class Error(val error: ExceptionType) : ProfileAction()

    object Logout : ProfileAction()
}
