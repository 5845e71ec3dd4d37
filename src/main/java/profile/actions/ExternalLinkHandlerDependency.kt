package profile.actions

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import ui.externallink.ExternalLinkHandler

// Resolves the dependency from the global Koin context when created
internal class ExternalLinkHandlerDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no ExternalLinkHandler definition is registered.
     */
    val dependency: ExternalLinkHandler = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
