/*
 * Provides a single shared DefinitionExtensions instance with no fields of its own.
 */
package startup;

import definitions.DefinitionExtensions;

public final class EmptySent extends DefinitionExtensions {
    public static final EmptySent INSTANCE = new EmptySent();
}
