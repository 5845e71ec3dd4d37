/*
 * An empty final class with no fields or methods, holding no state.
 */
package analytics.queue;

public final class QueueMarker {}
