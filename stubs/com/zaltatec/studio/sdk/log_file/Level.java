// Stand-in for Level of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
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
