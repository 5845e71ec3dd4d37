package ru.x5.media.config.utils;

import okio.Path;

/**
 * Gives the directory path where config files are kept, as an okio Path.
 */
public interface PathProvider {
    Path getConfigDirectoryPath();
}
