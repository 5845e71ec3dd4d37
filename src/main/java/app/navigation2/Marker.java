/*
 * Declares no members, so implementing it adds only the type.
 */
package app.navigation2;

public interface Marker {
}
