/*
 * Koin module that wires the email form, binding implementations to their interfaces so consumers
 * resolve them by interface type.
 */
package ui.fillemail

import email.form.FillEmailInteractor
import email.form.FillEmailInteractorImpl
import email.form.FillEmailState
import email.validation.EmailValidator
import email.validation.EmailValidatorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailStore
import garverio.ui.FillEmailEventDispatcher
import garverio.ui.FillEmailEventHandler

public val fillEmailModule: Module = module {
    // Factory, not single: each resolution builds a new state, so no form state is shared between
    // stores.
    factory { FillEmailState() }
    factory { FillEmailInteractorImpl(get()) } bind FillEmailInteractor::class
    factory { EmailValidatorImpl() } bind EmailValidator::class
    // Its two constructor arguments are resolved by type from the graph, and the store is kept for
    // the Android ViewModel lifecycle rather than rebuilt per request.
    viewModel { FillEmailStore(get(), get()) }
    // Requests for FillEmailEventHandler each receive a new dispatcher.
    factory { FillEmailEventDispatcher() } bind FillEmailEventHandler::class
}
