/*
 * Groups the config and author-blocking repositories, the blocking observer use case and policy
 * analytics for constructor injection.
 */
package app.feature

import app.analytics2.UgcPolicyAnalytics
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.config.ConfigRepository

class AuthorBlockingDependencies(
    val configRepository: ConfigRepository,
    val authorBlockingRepository: AuthorBlockingRepository,
    val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    val ugcPolicyAnalytics: UgcPolicyAnalytics,
)
