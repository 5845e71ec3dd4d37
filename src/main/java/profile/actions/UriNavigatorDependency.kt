package profile.actions

import app.analytics2.AuthAnalytics
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class UriNavigatorDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no AuthAnalytics definition is registered.
     */
    val dependency: AuthAnalytics = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
