/*
 * Describes a config module by name, version and tags, and compares modules by the values of all
 * three fields.
 */
package ru.x5.media.config

/**
 * Описание модуля remote config: имя, версия и теги.
 */
public class RemoteConfigModule(
    val name: String,
    val version: String,
    val tags: List<String> = emptyList(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class returns false before the cast below.
        if (other == null || other.javaClass != RemoteConfigModule::class.java) return false
        other as RemoteConfigModule
        if (name != other.name) return false
        if (version != other.version) return false
        if (tags != other.tags) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds in the field hashes as 31*result+next, so equal modules hash alike; tags hash by
        // list content and order.
        var result = name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteConfigModule(name='$name', version='$version', tags=$tags)"
    }
}
