/*
 * Contract for computing a value from a CompositionContext on demand.
 */
package app.core;

public interface ValueResolver {
    public abstract Object resolve(CompositionContext context);
}
