/*
 * Interface for a session's identity, configuration, state code, error and permission checks, with
 * listener add and remove.
 */
package a_plugin;

import java.util.UUID;

public interface SessionHandle {
    void addListener(SessionEventListener listener);

    UUID getId();

    SessionConfig getConfig();

    int getState();

    SessionError getError();

    boolean hasPermission(String str);

    boolean isActive();

    void removeListener(SessionEventListener listener);
}
