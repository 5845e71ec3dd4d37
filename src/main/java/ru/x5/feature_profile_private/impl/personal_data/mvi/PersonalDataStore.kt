/*
 * Holds personal-data screen state and turns actions into new state. Load starts a coroutine that
 * fetches the profile, maps it into display values and dispatches a Data action, and the Data
 * branch returns that value as the new state. A thrown failure goes through exceptionHandler and
 * comes back as an Error action. Error clears loading and, when the auth store reports enabled,
 * emits a one-shot error on errorFlow.
 */
package ru.x5.feature_profile_private.impl.personal_data.mvi

import app.analytics2.ServiceInitializer
import androidx.lifecycle.viewModelScope
import app.error.mapError
import app.settings2.SingleEventChannel
import formatting.BirthdayFormatter
import app.core3.PhoneFormat
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import app.ui4.StateListener
import personaldata.PersonalDataDependencies
import personaldata.PersonalDataError
import personaldata.PersonalDataState
import app.social.CurrentUser

class PersonalDataStore(
    initialState: PersonalDataState,
    private val personalDataDependencies: PersonalDataDependencies,
    personalDataStateLogger: StateListener<PersonalDataState>
) : MviViewModel<PersonalDataState, PersonalDataAction>(
    initialState,
    personalDataStateLogger
), ServiceInitializer by personalDataDependencies.platformCrashAnalyticsManager {

    /**
     * Attached only to the load coroutine; the coroutine that sends on errorFlow runs without it.
     */
    private val exceptionHandler = PersonalDataStoreExceptionHandler(this)
    /**
     * One-shot error events for the screen, each a PersonalDataError wrapping the mapped AppError.
     */
    val errorFlow = SingleEventChannel<Any>()

    override fun reduce(
        state: PersonalDataState,
        action: PersonalDataAction
    ): PersonalDataState {
        when (action) {
            is PersonalDataAction.Data -> {
                log("x5id", action.state.x5id.toString())
                return action.state
            }
            PersonalDataAction.Load -> {
                viewModelScope.launch(exceptionHandler) {

                    val result = personalDataDependencies.repository.getProfile()
                    // getOrThrow rethrows a failed result, which exceptionHandler turns into Error.
                    val user: CurrentUser? = result.getOrThrow()


                    val mappedLastName = user?.lastName
                    val mappedFirstName = user?.firstName
                    val mappedPhone = PhoneFormat.formatPhone(user?.mobilePhone)
                    val mappedX5Id = user?.x5id
                    val mappedId = user?.id
                    // Read at completion from the live state rather than the captured one, so a
                    // badge change made during the fetch is kept.
                    val mappedShowBadgeNew = this@PersonalDataStore.state.value.showBadgeNew
                    val mappedAvatarUrl = user?.avatar?.imagePath

                    val mappedNickname = user?.nickname

                    // Only the exact strings male and female get a label; anything else, or no
                    // user, yields null.
                    val mappedGender = when (user?.gender) {
                        "male" -> "Мужской"
                        "female" -> "Женский"
                        else -> null
                    }

                    val mappedBirthday =
                        BirthdayFormatter.format(user?.birthday)

                    val mappedEmail = user?.mail

                    // Copies the state passed to reduce when Load ran, so unlisted fields changed
                    // meanwhile revert to that snapshot; a null user still yields isSuccess true
                    // with null fields.
                    val mappedState = state.copy(
                        loading = false,
                        lastName = mappedLastName,
                        firstName = mappedFirstName,
                        phone = mappedPhone,
                        x5id = mappedX5Id,
                        id = mappedId,
                        showBadgeNew = mappedShowBadgeNew,
                        isSuccess = true,
                        avatarUrl = mappedAvatarUrl,
                        nickname = mappedNickname,
                        gender = mappedGender,
                        birthday = mappedBirthday,
                        email = mappedEmail
                    )
                    dispatch(PersonalDataAction.Data(mappedState))
                }
                // Returned at once; loading is not changed here.
                return state
            }

            is PersonalDataAction.Error -> {
                // With the auth store disabled the error is dropped and only loading is cleared.
                if (!personalDataDependencies.authStore.isEnabled()) {
                    return state.copy(loading = false)
                }
                viewModelScope.launch {
                    errorFlow.send(PersonalDataError(action.error))
                }
                return state.copy(loading = false)
            }
        }
    }

    private class PersonalDataStoreExceptionHandler(private val store: PersonalDataStore) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Maps the throwable to an AppError and re-enters the store through dispatch.
            store.dispatch(PersonalDataAction.Error(exception.mapError()))
        }
    }
}
