package app.preferences;

import app.devmenu.DevMenuDto;

/**
 * Preference storage contract. Many members share one shape, so which key each setter or getter
 * touches is decided by the implementation alone; check it before swapping one call for another.
 */
public interface PreferenceStore {

    void saveString(String value);

    void clear();

    void storeString(String value);

    boolean matchesCount(int count);

    void reset();

    void setFlag(boolean flag);

    boolean isEnabled();

    void flush();

    void setEnabled(boolean enabled);

    void putString(String value);

    String getString();

    void setCount(int count);

    void applyDevMenu(DevMenuDto settings);

    boolean isFlagSet();

    boolean isActive();

    String getValue();

    boolean hasValue();

    void setString(String value);

    void commit();

    String getText();

    boolean isConfirmed();

    boolean isShown();

    void refresh();

    void invalidate();

    void writeString(String value);

    /**
     * Only putInt, getInt and contains take an explicit key.
     */
    void putInt(String key, int value);

    int getInt(String key);

    String getKey();

    boolean isDone();

    void restore();

    boolean isComplete();

    void recordString(String value);

    String getName();

    boolean isValid();

    void clearAll();

    boolean isReady();

    boolean contains(String key);

    void resetAll();

    boolean isAvailable();

    String getEntry();

    void updateString(String value);

    boolean isPending();
}
