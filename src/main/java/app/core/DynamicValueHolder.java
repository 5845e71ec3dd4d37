/*
 * A resolver that ignores its CompositionContext and returns the current value of the wrapped
 * state. Equality and hash follow the state, so two holders match only when their states are
 * equal.
 */
package app.core;

public final class DynamicValueHolder implements ValueResolver {
    public final MutableState2 state;

    public DynamicValueHolder(MutableState2 state) {
        this.state = state;
    }

    @Override
    public Object resolve(CompositionContext value) {
        // Read on each call, so later changes to the state are visible.
        return this.state.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) other;
        return this.state.equals(dynamicValueHolder.state);
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
