/*
 * Declares an analytics contract: logging events with Bundle parameters, setting, clearing and
 * listing properties, marking the start and end of exposures, reading the current screen, and
 * returning app and instance ids.
 */
package a_plugin;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsClient {
    void clearProperty(String str, String str2, Bundle bundle);

    String currentScreenClass();

    String currentScreenName();

    void setProperty(Bundle bundle);

    void beginExposure(String str);

    void endExposure(String str);

    long nextEventId();

    void logEvent(String str, String str2, Bundle bundle);

    List listProperties(String str, String str2);

    int maxPropertyCount(String str);

    String appId();

    String instanceId();

    Map propertyMap(String str, String str2, boolean z);
}
