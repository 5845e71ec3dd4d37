/*
 * Builds one Koin module holding the WelneVio data layer. The local and remote data sources are
 * definitions of kind Singleton, and the repository is a Factory; each is also bound to an
 * interface type. The remote source takes a TagApi from the scope. The repository fetches both
 * sources by their interface types, so it depends on the two binds above it. The private Scope.get
 * extension at the end only reorders its named arguments into Koin's get(class, qualifier,
 * parameters).
 */
package app.di7

import app.api.TagApi
import app.ui.ComposeErrors
import app.welnevio.data.WelneVioLocalDataSource
import app.welnevio.data.WelneVioLocalDataSourceImpl
import app.welnevio.data2.WelneVioRepository
import app.welnevio.data2.WelneVioRepositoryImpl
import di.registry.CoreQualifiers
import app.text.StringFormatter
import org.koin.core.module.Module
import di.binding.DefinitionExtensions
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import welnevio.remote.WelneVioRemoteDataSource as WelneVioRemoteApi
import welnevio.remote.WelneVioRemoteDataSourceImpl

/**
 * Because this is a Kotlin object, every caller shares the same Module instance. Loading the
 * module into more than one Koin application reuses that one object.
 */
object AppModuleHolder {
    /**
     * The module is built once, on first access to the object, because also runs createModule on
     * the new Module before the property is assigned.
     */
    val module = Module().also { createModule(it) }


    // Registers the weekly menu data sources as singletons and the repository as a factory.
    private fun createModule(index: Module) {
        // Inside run, index is the receiver. Each definition is still handed index explicitly as
        // its module and wrapped in a KoinDefinition before bind adds the extra type.
        index.run {
            // All three definitions share this one scope qualifier from CoreQualifiers.
            val qualifier = CoreQualifiers.qualifier
            // Only the two data sources use this shared Singleton kind. The repository passes
            // Kind.Factory itself, so Koin creates a new repository on each lookup.
            val kind = Kind.Singleton

            // Also bound to WelneVioLocalDataSource, the type the repository requests; without
            // this bind that lookup fails.
            DefinitionExtensions.bind(
                KoinDefinition(
                    index,
                    StringFormatter.registerSingleton(
                        definition = BeanDefinition(
                            scopeQualifier = qualifier,
                            primaryType = WelneVioLocalDataSourceImpl::class,
                            qualifier = null,
                            definition = { _ -> WelneVioLocalDataSourceImpl() },
                            kind = kind
                        ),
                        module = index
                    )
                ), WelneVioLocalDataSource::class
            )

            // Exposed as WelneVioRemoteApi because the repository resolves its remote source by
            // that type, not by the concrete class.
            DefinitionExtensions.bind(
                KoinDefinition(
                    index,
                    StringFormatter
                        .registerSingleton(
                            definition = BeanDefinition(scopeQualifier = qualifier,
                                primaryType = WelneVioRemoteDataSourceImpl::class,
                                qualifier = null,
                                definition = { params -> val scope = this
                                    WelneVioRemoteDataSourceImpl(scope.get(vigilance = null,
                                        parameterList = null,
                                        nullabilityAssertion = ComposeErrors.resolveInstance(scope,
                                            "\$this\$single",
                                            params,
                                            "it",
                                            TagApi::class.java
                                        )))
                                },
                                kind = kind),
                            module = index)),
                WelneVioRemoteApi::class)



            // The repository's remote source class comes from ComposeErrors.resolveInstance, given
            // the scope, the parameters and the WelneVioRemoteApi class, while its local source
            // class is passed directly. The result is bound as WelneVioRepository, so callers can
            // request the interface instead of WelneVioRepositoryImpl.
            DefinitionExtensions.bind(
                KoinDefinition(
                    index,
                    ComposeErrors
                        .registerFactory(BeanDefinition(scopeQualifier = qualifier,
                            primaryType = WelneVioRepositoryImpl::class,
                            qualifier = null,
                            definition = { params -> val scope = this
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

/**
 * Scope.get with the argument names the definitions above use: the qualifier, the parameters and
 * the class of the instance to resolve.
 */
private fun <T> org.koin.core.scope.Scope.get(
    vigilance: org.koin.core.qualifier.Qualifier?,
    parameterList: org.koin.core.parameter.ParametersDefinition?,
    nullabilityAssertion: kotlin.reflect.KClass<*>
): T = get(nullabilityAssertion, vigilance, parameterList)
