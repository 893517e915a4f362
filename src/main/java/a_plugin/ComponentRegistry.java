/*
 * Looks up registry entries by name and exposes the set of keys.
 */
package a_plugin;

import java.util.Set;

public interface ComponentRegistry {
    RegistryEntry getComponent(String name);

    Set keys();
}
