/*
 * Lifecycle contract of open, close and reset steps for a resource.
 */
package app.core;

public interface Resource {
    void open();

    void close();

    void reset();
}
