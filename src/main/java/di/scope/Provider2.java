package di.scope;

import provider.ValueProvider;

/**
 * A provider whose value can be cached by {@link DoubleCheck}.
 */
public interface Provider2 extends ValueProvider {}
