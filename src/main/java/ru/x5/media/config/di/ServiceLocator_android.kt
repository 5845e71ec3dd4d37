/*
 * Supplies the Android implementations of device id, logging and file paths that ServiceLocator
 * obtains through these functions.
 */
package ru.x5.media.config.di

import android.content.Context
import ru.x5.media.AndroidDeviceIdProvider
import ru.x5.media.DeviceIdProvider
import ru.x5.media.config.utils.AndroidLogger
import ru.x5.media.config.utils.AndroidPathProvider
import ru.x5.media.config.utils.Logger
import ru.x5.media.config.utils.PathProvider

internal fun bindDeviceIdProvider(context: Context): DeviceIdProvider = AndroidDeviceIdProvider(context)

/**
 * The enabled flag is passed once, at construction.
 */
internal fun bindLogger(moduleName: String, isEnabled: Boolean): Logger = AndroidLogger(moduleName, isEnabled)

internal fun bindPathProvider(context: Context): PathProvider = AndroidPathProvider(context)
