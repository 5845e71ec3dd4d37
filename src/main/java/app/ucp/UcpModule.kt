/*
 * Registers the UCP client and both push use cases as singletons, so the two use cases share one
 * client built from the app context.
 */
package app.ucp

import app.crash.UcpServiceClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the UCP push area.
 */
object UcpModule {
    @JvmStatic
    val module: Module = module {
        single { UcpServiceClient(androidContext(), get()) }
        single<UcpManageTokenUseCase> { UcpManageTokenUseCaseImpl(get()) }
        single<UcpUpdateDeliveryStatusUseCase> { UcpUpdateDeliveryStatusUseCaseImpl(get()) }
    }
}
