package profile.actions

import auth.ui.AuthStartingManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class AuthStartingManagerDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no AuthStartingManager definition is registered.
     */
    val dependency: AuthStartingManager = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
