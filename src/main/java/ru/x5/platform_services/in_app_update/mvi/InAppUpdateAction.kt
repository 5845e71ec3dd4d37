/*
 * Sealed set of singleton MVI actions for the in-app update flow, dispatched through MviAction.
 */
package ru.x5.platform_services.in_app_update.mvi

import app.ui4.MviAction

internal sealed class InAppUpdateAction: MviAction {
    object InstallDismiss : InAppUpdateAction()
    object UpdateConfirm : InAppUpdateAction()
    object ShowInstallDialog : InAppUpdateAction()
    object Error : InAppUpdateAction()
}
