package di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's Koin container (started in App), for classes that resolve dependencies by hand. */
object KoinHolder {
    fun instance(): Koin = GlobalContext.get()
}
