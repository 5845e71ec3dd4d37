package app.auth

import auth.EventHandler
import ru.x5.feature_authorization.mvi.AuthorizationEvent
import ru.x5.feature_authorization.mvi.AuthorizationStore

/** The authorization screen's event handler (AuthorizationEventHandler). */
typealias AuthEventHandler = EventHandler<AuthorizationStore, AuthorizationEvent>
