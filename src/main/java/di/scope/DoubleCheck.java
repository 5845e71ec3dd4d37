package di.scope;

import javax.inject.Provider;

/*
 * Wraps a provider and caches its value, creating it at most once. The value is checked once
 * without a lock and again under the lock before the wrapped provider is called.
 */
public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider2 provider;

    public static Provider of(Provider2 provider) {
        // Wrapping an existing DoubleCheck returns it unchanged, so a value is never cached by two
        // layers.
        if ((Object) provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck check = new DoubleCheck();
        // A sentinel rather than null marks "not created", so a provider that returns null is
        // still cached.
        check.instance = UNINITIALIZED;
        check.provider = provider;
        return check;
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The lock is reentrant, so provider.get() can call get() again on this thread
                    // and store a value first. A different result there means a dependency cycle.
                    Object currentValue = instance;
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentValue + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropped once the value is stored. It is never called again because instance
                    // is no longer UNINITIALIZED.
                    provider = null;
                }
            }
        }
        return result;
    }
}
