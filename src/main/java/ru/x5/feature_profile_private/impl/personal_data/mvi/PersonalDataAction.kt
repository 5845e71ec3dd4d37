/*
 * Actions for the personal data reducer: Load starts a fetch, Data replaces the whole state, Error
 * carries a mapped failure.
 */
package ru.x5.feature_profile_private.impl.personal_data.mvi

import app.error.AppError
import app.ui4.MviAction
import personaldata.PersonalDataState

sealed class PersonalDataAction : MviAction {
    data object Load : PersonalDataAction()
    data class Data(val state: PersonalDataState) : PersonalDataAction()
    data class Error(val error: AppError) : PersonalDataAction()
}
