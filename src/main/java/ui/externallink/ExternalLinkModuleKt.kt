/*
 * Binds ExternalLinkHandler in Koin to a fresh ExternalLinkHandlerImpl on each injection.
 */
package ui.externallink

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val externalLinkModule: Module = module {
    factory { ExternalLinkHandlerImpl(get(), get(), get(), get()) } bind ExternalLinkHandler::class
}
