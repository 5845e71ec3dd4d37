package com.zaltatec.studio.sdk.log_file;

/**
 * Severity of an SDK log line.
 */
public enum Level {
    DBG,
    INF,
    WRN,
    ERR
}
