/*
 * Bundles three collaborators passed together into personal-data code: a toggle state, a service
 * initializer and the current-user repository.
 */
package personaldata

import app.analytics2.ServiceInitializer
import currentuser.CurrentUserRepository
import app.toggle.ToggleState

class PersonalDataDependencies(
    val authStore: ToggleState,
    val platformCrashAnalyticsManager: ServiceInitializer,
    val repository: CurrentUserRepository,
)
