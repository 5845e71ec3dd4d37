package app.scope2;

import kotlin.jvm.functions.Function0;

/**
 * Небольшой ленивый контейнер с кэшированием.
 */
public final class LazyHolder {
    /** Функция, создающая значение при первом обращении. */
    public final Function0 initializer;
    /** Закэшированное значение; null — значит ещё не инициализировано. */
    public Object value;

    /**
     * A non-null initialValue means the initializer is never called. A null result is not cached,
     * so the initializer runs again on the next access.
     */
    public LazyHolder(Object initialValue, Function0 initializer) {
        super();
        this.initializer = initializer;
        this.value = initialValue;
    }
}
