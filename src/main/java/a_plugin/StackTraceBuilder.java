/*
 * Declares one method that returns a List, given an Integer limit.
 */
package a_plugin;

import java.util.List;

public interface StackTraceBuilder {
    List buildStackTrace(Integer limit);
}
