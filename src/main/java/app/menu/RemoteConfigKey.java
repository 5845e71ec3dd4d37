package app.menu;

/**
 * A remote-config key: the enums in app.ads (ad slots, block types, tips...) give their release
 * name, and the key read from the config is that name.
 */
public interface RemoteConfigKey {

    String getReleaseName();

    default String getKey() {
        return getReleaseName();
    }
}
