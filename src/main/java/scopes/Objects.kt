package scopes

/** Koin's scope under the name the auth module files import. */
typealias Objects = org.koin.core.scope.Scope
