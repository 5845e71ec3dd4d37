package profile.actions

import app.navigation2.LinkProcessor
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class LinkProcessorDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no LinkProcessor definition is registered.
     */
    val dependency: LinkProcessor = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
