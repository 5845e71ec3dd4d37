/*
 * A resource wrapper whose open does nothing, while both close and reset stop the wrapped
 * SemanticsOwner.
 */
package app.core;

public final class ServiceResource implements Resource {
    public final SemanticsOwner service;

    public ServiceResource(SemanticsOwner service) {
        this.service = service;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
        this.service.stop();
    }

    @Override
    public void reset() {
        this.service.stop();
    }
}
