/*
 * One-off profile events; the only variant carries an AppError.
 */
package ru.x5.feature_profile.impl.mvi

import app.error.AppError

sealed interface ProfileEvent {
    data class Error(val type: AppError) : ProfileEvent
}
