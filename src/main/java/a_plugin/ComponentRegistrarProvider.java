/*
 * Returns the list of components for a given Firebase component registrar, with a shared default
 * instance of NoOpRegistrar.
 */
package a_plugin;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarProvider {
    NoOpRegistrar DEFAULT_INSTANCE = new NoOpRegistrar(0);

    List getComponents(ComponentRegistrar componentRegistrar);
}
