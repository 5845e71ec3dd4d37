package profile.actions

import app.profile.event.ProfileEvent as ProfileEventSender
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class ProfileEventDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no ProfileEventSender definition is registered.
     */
    val dependency: ProfileEventSender = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
