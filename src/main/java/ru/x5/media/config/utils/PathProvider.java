package ru.x5.media.config.utils;

import tr.w_2;

/**
 * Gives the directory path where config files are kept, as w_2.
 */
public interface PathProvider {
    w_2 getConfigDirectoryPath();
}
