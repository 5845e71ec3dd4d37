/*
 * Closed set of actions for the profile MVI flow. The object subtypes carry no data. The class
 * subtypes carry an error, a whole ProfileState, or a boolean for badge visibility or comments.
 */
package ru.x5.food.feature_profile.mvi

import mvi.Action

import profile.ProfileState

import ru.fendatra.core.types.ExceptionType

internal sealed class ProfileAction : Action {

    object Load : ProfileAction()

    class Error(val error: ExceptionType) : ProfileAction()

    class Data(
        val state: ProfileState,
    ) : ProfileAction()

    class ShowHideBadge(
        val visible: Boolean,
    ) : ProfileAction()

    object Logout : ProfileAction()

    class SetCommentsEnabledState(val commentsEnabled: Boolean) : ProfileAction()
}
