/*
 * Converts config values of type T to and from strings.
 */
package ru.x5.media.config;

public interface RemoteConfigSerializer<T> {
    T decode(String str);

    String encode(T t);
}
