package di.registry

import org.koin.core.qualifier.StringQualifier

/**
 * The root scope qualifier that module definitions are registered under (Koin's
 * ScopeRegistry.rootScopeQualifier, "_root_", which Koin keeps internal).
 */
object CoreQualifiers {
    val qualifier: StringQualifier = StringQualifier("_root_")
}
