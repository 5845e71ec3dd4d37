// Stand-in for Category of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.log_file;

/**
 * Part of the SDK a log line comes from: SDK set-up, system, UCP server exchange, scheduler and
 * database.
 */
public enum Category {
    SDK,
    SYS,
    UCP,
    SCH,
    DBF
}
