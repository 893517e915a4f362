/*
 * Declares the analytics contract: logging at several levels, screens, user identity and
 * properties, configuration and scoped work, each optionally tagged with a LoadingIndicator
 * origin. The static helpers read a bit mask to fill in defaulted arguments, then call the
 * matching interface method, so callers pass only what differs.
 */
package a_plugin;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface AnalyticsTracker3 {
    void configure(String str, Function1 function1);

    void logEvent(LoadingIndicator recipeOrigin, String str, String str2);

    void logException(String str, LoadingIndicator recipeOrigin);

    void logInfo(LoadingIndicator recipeOrigin, String str, String str2);

    void logMessage(String str, String str2, LoadingIndicator recipeOrigin, String str3);

    void logScreen(String str, String str2, String str3, AnalyticsValues values);

    void logWarning(String str, LoadingIndicator recipeOrigin);

    void setUserId(String str, String str2);

    void setUserProperties(String str, Map map, String str2);

    void withScope(String str, Function2 function2);

    /**
     * Bit 2 drops the origin. Bit 4 sends null as the last argument; otherwise the fixed
     * "CUSTOMER" is sent, since the helper takes no value for it. Example: mask 6 calls
     * logInfo(null, str, null), and mask 0 calls logInfo(recipeOrigin, str, "CUSTOMER").
     */
    public static void logInfoDefault(AnalyticsTracker3 analyticsTracker, String str, LoadingIndicator recipeOrigin, int i) {
        if ((i & 2) != 0) {
            recipeOrigin = null;
        }
        analyticsTracker.logInfo(recipeOrigin, str, (i & 4) == 0 ? "CUSTOMER" : null);
    }

    /**
     * The bits differ from logInfoDefault: 2 clears str2, 4 clears the origin and 8 replaces
     * "CUSTOMER" with null.
     */
    public static void logMessageDefault(int i, LoadingIndicator recipeOrigin, AnalyticsTracker3 analyticsTracker, String str, String str2) {
        if ((i & 4) != 0) {
            recipeOrigin = null;
        }
        analyticsTracker.logMessage(str, (i & 2) != 0 ? null : str2, recipeOrigin, (i & 8) == 0 ? "CUSTOMER" : null);
    }

    /**
     * Bits 1 and 2 turn the leading strings into "" rather than null, bit 8 drops values, and str3
     * is always passed through.
     */
    public static void logScreenDefault(AnalyticsTracker3 analyticsTracker, String str, String str2, String str3, AnalyticsValues values, int i) {
        analyticsTracker.logScreen((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, str3, (i & 8) != 0 ? null : values);
    }

    /**
     * Bit 2 drops the origin as in logInfoDefault, but bit 4 nulls str2 instead of choosing a
     * fixed value.
     */
    public static void logEventDefault(int i, LoadingIndicator recipeOrigin, AnalyticsTracker3 analyticsTracker, String str, String str2) {
        if ((i & 2) != 0) {
            recipeOrigin = null;
        }
        analyticsTracker.logEvent(recipeOrigin, str, (i & 4) != 0 ? null : str2);
    }
}
