// Stand-in for UCPLogger of the UCP push SDK (com.zaltatec.studio.sdk), which no registry serves: the
// tree holds part of the SDK, this class is written from its callers there.
package com.zaltatec.studio.sdk.utilities;

import com.zaltatec.studio.sdk.log_file.Category;
import com.zaltatec.studio.sdk.log_file.Level;

/**
 * The SDK's logger: lines are written only while logging is enabled.
 */
public interface UCPLogger {
    void writeLoggerNew(Level level, Category category, String line);

    void writeLogger(String line);

    Boolean getEnabledLogging();

    void setEnabledLogging(Boolean enabled);
}
