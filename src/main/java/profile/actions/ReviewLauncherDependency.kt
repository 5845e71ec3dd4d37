package profile.actions

import app.review.ReviewLauncher
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

// Resolves the dependency from the global Koin context when created
internal class ReviewLauncherDependency : KoinComponent {
    /**
     * Koin get() throws here at construction if no ReviewLauncher definition is registered.
     */
    val dependency: ReviewLauncher = get()

    override fun getKoin(): Koin = GlobalContext.get()
}
