package profile.actions

import app.analytics2.ProfileUiEvent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class ProfileAnalyticsDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no ProfileUiEvent definition is registered.
     */
    val dependency: ProfileUiEvent = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
