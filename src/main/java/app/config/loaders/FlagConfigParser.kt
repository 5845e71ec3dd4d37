package app.config.loaders

import app.menu.ConfigReader
import app.ads.FavoriteFoldersConfig
import app.ads.FavoritesFoldersKey
import sylanex.dto.IsActive

object FlagConfigParser {
    fun parseFlagConfig(reader: ConfigReader): FavoriteFoldersConfig {
        // The remote value is read but the flag is always turned off
        reader.getValue<IsActive>(
            FavoritesFoldersKey().key,
            IsActive.serializer()
        )?.isActive

        // flagsTab is always false, whatever the read above returned. Unlike the other parsers,
        // this one logs nothing.
        val config = FavoriteFoldersConfig(
            false
        )

        return config
    }
}
