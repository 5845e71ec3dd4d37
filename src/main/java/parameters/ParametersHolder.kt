package parameters

/** Koin's definition parameters under the name the auth module files import. */
typealias ParametersHolder = org.koin.core.parameter.ParametersHolder
