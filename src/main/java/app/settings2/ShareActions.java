package app.settings2;

/**
 * Implementations own the state; this contract fixes only the accessors, with ints stored under
 * string keys.
 */
public interface ShareActions {
    void clear();

    String getName();

    String getToken();

    String getValue();

    boolean hasValue();

    boolean isEnabled();

    boolean isReady();

    void release();

    void reset();

    void setName(String value);

    void setToken(String value);

    void setValue(String value);

    boolean isLoading();

    boolean isVisible();

    void commit();

    int getInt(String key);

    void putInt(String key, int value);

}
