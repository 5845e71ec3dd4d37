package app.markup.config

import app.materials4.MaterialType

/**
 * The material whose screen shows the embedded video; null where no material applies (gallery
 * captions, the default config).
 */
data class EmbedEvmeVioViewConfig(val materialType: MaterialType?)
