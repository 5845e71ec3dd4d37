package ru.x5.media.config.data

/**
 * Platform name sent in the remote-config request meta (the ad request sends the same "Android").
 */
internal val platform: String = "Android"
