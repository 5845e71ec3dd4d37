/*
 * Declares an analytics backend's operations: it logs events by origin and name, reads screen and
 * app identifiers, sets, lists and clears properties, tracks exposure of units, and supplies ids
 * and per-name limits.
 */
package analytics.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void logEvent(String origin, String name, Bundle params);

    String getScreenName();

    String getScreenClass();

    void setProperties(Bundle properties);

    void beginExposure(String unitId);

    void endExposure(String unitId);

    long generateId();

    int getLimit(String name);

    String getAppInstanceId();

    String getAppId();

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void clearProperties(String origin, String name, Bundle params);

    List getProperties(String origin, String name);
}
