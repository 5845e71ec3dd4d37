package app.auth

import auth.EventHandler
import ru.x5.feature_authorization.mvi.AuthorizationEvent
import ru.x5.feature_authorization.mvi.AuthorizationStore

/**
 * The authorization screen's event handler (AuthorizationEventHandler): a type of its own, so that
 * Koin tells it from the other screens' EventHandler bindings (the type arguments are erased).
 */
interface AuthEventHandler : EventHandler<AuthorizationStore, AuthorizationEvent>
