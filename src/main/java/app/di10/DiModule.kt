/*
 * Registers Koin bindings for the VPN data layer: the two data sources are shared single
 * instances, while VpnRepository is served by a fresh EvlaVikImpl on each request.
 */
package app.di10

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import vpnapi.VpnRepository
import evlavik.EvlaVikImpl as VpnRepositoryImpl
import dalsafen.VpnLocalDataSource
import dalsafen.VpnLocalDataSourceImpl
import dalsafen.VpnRemoteDataSource
import dalsafen.VPNRemoteDataSourceImpl as VpnRemoteDataSourceImpl

val DiModule: Module = module {
    // singleOf creates one instance on first request and exposes it under the interface, so
    // consumers must ask for VpnLocalDataSource.
    singleOf(::VpnLocalDataSourceImpl) bind VpnLocalDataSource::class
    singleOf(::VpnRemoteDataSourceImpl) bind VpnRemoteDataSource::class

    // factoryOf builds a new repository on every injection, and Koin fills its constructor
    // parameters from loaded modules.
    factoryOf(::VpnRepositoryImpl) bind VpnRepository::class
}
