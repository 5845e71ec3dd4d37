/*
 * Declares an empty annotation type with no members and default retention.
 */
package app.coroutines7;

public @interface Marker {
}
