/*
 * Empty interface; implementing it adds no members to a type.
 */
package app.cooking;

public interface PreviewMarker {}
