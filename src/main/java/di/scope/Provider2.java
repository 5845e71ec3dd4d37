package di.scope;

import javax.inject.Provider;

/**
 * A provider whose value can be cached by {@link DoubleCheck}.
 */
public interface Provider2 extends Provider {}
