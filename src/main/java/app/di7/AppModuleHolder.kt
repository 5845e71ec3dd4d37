package app.di7

import app.api.TagApi
import app.ui.ComposeErrors
import app.welnevio.data.WelneVioLocalDataSource
import app.welnevio.data.WelneVioLocalDataSourceImpl
import app.welnevio.data2.WelneVioRepository
import app.welnevio.data2.WelneVioRepositoryImpl
import dw.CoreQualifiers
import o.StringFormatter
import push.registry.RequestIndex
import sa.DefinitionExtensions
import vv.BeanDefinition
import vv.Binding
import vv.Kind
import welnevio.remote.WelneVioRemoteApi
import welnevio.remote.WelneVioRemoteDataSource

object AppModuleHolder {
    /**
     * createModule runs inside also, so the module is fully filled before the property is assigned
     * and read.
     */
    val module = RequestIndex().also { createModule(it) }


    // Registers the weekly menu data sources as singletons and the repository as a factory.
    private fun createModule(index: RequestIndex) {
        index.run {
            val qualifier = CoreQualifiers.rootScopeQualifier
            // Singleton applies only to the two data sources; the repository passes Kind.Factory
            // itself.
            val kind = Kind.Singleton

            // Also bound to WelneVioLocalDataSource, the type the repository requests; without
            // this bind that lookup fails.
            DefinitionExtensions.bind(
                Binding(
                    index,
                    StringFormatter.registerSingleton(
                        BeanDefinition(
                            qualifier = qualifier,
                            primaryType = WelneVioLocalDataSourceImpl::class,
                            vigilance = null,
                            transferProvider = { _, _ -> WelneVioLocalDataSourceImpl() },
                            kind = kind
                        ),
                        index
                    )
                ), WelneVioLocalDataSource::class
            )

            // Exposed as WelneVioRemoteApi because the repository resolves its remote source by
            // that type, not by the concrete class.
            DefinitionExtensions.bind(
                Binding(
                    index,
                    StringFormatter
                        .registerSingleton(
                            BeanDefinition(qualifier = qualifier,
                                primaryType = WelneVioRemoteDataSource::class,
                                vigilance = null,
                                transferProvider = { scope, params ->
                                    WelneVioRemoteDataSource(scope.get(vigilance = null,
                                        parameterList = null,
                                        nullabilityAssertion = ComposeErrors.resolveInstance(scope,
                                            "\$this\$single",
                                            params,
                                            "it",
                                            TagApi::class.java
                                        )))
                                },
                                kind = kind),
                            index)),
                WelneVioRemoteApi::class)



            // As a factory, every lookup builds a new repository, while both data sources it
            // receives stay shared singletons.
            DefinitionExtensions.bind(
                Binding(
                    index,
                    ComposeErrors
                        .registerFactory(BeanDefinition(qualifier = qualifier,
                            primaryType = WelneVioRepositoryImpl::class,
                            vigilance = null,
                            transferProvider = { scope, params ->
                                WelneVioRepositoryImpl(
                                    remoteDataSource = scope.get(vigilance = null,
                                        parameterList = null,
                                        nullabilityAssertion = ComposeErrors.resolveInstance(scope,
                                            "\$this\$factory",
                                            params,
                                            "it",
                                            WelneVioRemoteApi::class.java
                                        )),
                                    localDataSource = scope.get(vigilance = null,
                                        parameterList = null,
                                        nullabilityAssertion = WelneVioLocalDataSource::class))
                            },
                            kind = Kind.Factory),
                            index)),
                WelneVioRepository::class)


        }
    }


}
