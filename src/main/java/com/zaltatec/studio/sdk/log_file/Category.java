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
