/*
 * Extends BaseRecord with a mutable b_2 source and a long timeoutMillis.
 */
package app.pixels;

import pointer.b_2;

public final class TimedSource extends BaseRecord {

    public b_2 source;

    public long timeoutMillis;
}
