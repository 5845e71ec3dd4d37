/*
 * Declares two boundary states, ContentEdge and NotZoomed, and builds their entries list once.
 */
package app.nav;

import kotlin.enums.EnumEntries;
import sa.DefinitionExtensions;

public enum ZoomBoundary {
    ContentEdge,
    NotZoomed;
    
    private static final EnumEntries<ZoomBoundary> entries = DefinitionExtensions.enumEntries(values());
}
